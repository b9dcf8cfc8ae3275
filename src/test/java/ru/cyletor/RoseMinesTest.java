/*
 * Runs the RoseMines plug-in end to end: each test feeds console lines to Server.main through
 * System.in, captures System.out and checks the printed chat, title, action-bar, block and
 * placeholder lines. State outlives a run: config.yml on disk, the static RoseMines fields and the
 * world held by Bukkit.server. MINE makes Admin an operator, selects 0 60 0 to 10 70 10, creates
 * the mine and puts a diamond ore at 5 61 5.
 */
package ru.cyletor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server with console lines and reads what it printed. */
class RoseMinesTest {
    /**
     * Matches the data folder main gives the plug-in: plugins/ plus its plugin.yml name, with
     * config.yml inside.
     */
    static final File CONFIG = new File("plugins/RoseMines/config.yml");
    static final String MINE = "op Admin\nselect Admin 0 60 0 10 70 10\ncmd Admin rosemines create\nblock 5 61 5 DIAMOND_ORE\n";
    /**
     * USAGE in the output means an executor returned false, since PluginCommand sends it only
     * then.
     */
    static final String ROSE = "§d§lRoseMines §8| ", USAGE = "/rosemines <getmoney|create>";

    @BeforeEach
    void noSavedConfig() {
        CONFIG.delete();
    }

    /**
     * Each main call rebuilds the root log handler on the current System.out, so log lines are
     * captured too; finally restores the streams even if main throws.
     */
    static String run(String lines, String... args) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Server.main(args);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    void start() throws Exception {
        String out = run("cmd Steve rosemines\nblock 5 61 5 STONE\nbreak Steve 5 61 5\npapi Steve %rosemine_getsize%\nstop\n");
        assertTrue(out.contains("RoseMine §8v1.8"));
        assertTrue(out.contains("Steve chat: " + USAGE + "\nbreak done\n0\nINFO: Disabling RoseMines\n"));
        assertTrue(CONFIG.exists());
        // Without Vault the plug-in disables itself in onEnable, and the enabled check in
        // disablePlugin stops main's last call from logging Disabling a second time.
        assertTrue(run("", "Vault").contains("SEVERE: Please install Vault! RoseMines\nINFO: Disabling RoseMines\n"));
    }

    @Test
    void createSavesTheMineForAfterARestart() throws Exception {
        String out = run(MINE + "op Bob\ncmd Bob rosemines c\ncmd Steve rosemines create\n");
        assertTrue(out.contains("Шахта успешно создана!\nBob chat: " + ROSE + "§7Выделите регион!\nSteve action bar: " + ROSE + "§cУ вас нет прав на"));
        assertFalse(out.contains(USAGE));
        assertTrue(new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8").contains("Mine:\n  maxx: 10.0\n  minx: 0.0\n  maxy: 70.0\n"));
        // A second run without MINE loads the saved config, so the mine survives a restart.
        assertTrue(run("move Steve 5 65 5\n").contains("Steve action bar: " + ROSE + "§7Вы вошли"));
    }

    @Test
    void leavingStopsOnlyThatPlayersActionBar() throws Exception {
        // The static task list outlives runs, so it is compared before and after rather than
        // expected empty.
        int tasks = RoseMines.tasks.size();
        String out = run(MINE + "block 6 61 5 DIAMOND_ORE\nmove Ann 5 62 5\nmove Bob 6 62 5\ntick 1\nbreak Bob 6 61 5\n"
                + "move Bob 50 62 5\npapi Bob %rosemine_expected-money%\nbreak Ann 5 61 5\ntick 1\nquit Ann\n");
        assertTrue(out.contains("Ann action bar: §7Заработано: §a0 §8| §7Рюкзак: §f0/0\n"));
        assertTrue(out.contains("Bob action bar: " + ROSE + "§7Вы покинули шахту\n0\n"));
        assertTrue(out.contains("Ann action bar: §7Заработано: §a20 §8| §7Рюкзак: §f1/2\n"));
        assertEquals(tasks, RoseMines.tasks.size());
    }

    @Test
    void miningEarnsAndTheOreComesBackAfter850Ticks() throws Exception {
        String out = run(MINE + "move Ann 5 62 5\nbreak Ann 5 61 5\nblock 5 61 5\npapi Ann %rosemine_expected-money% "
                + "%rosemine_getsize% %rosemine_getmaxsize% %rosemine_format-size% %rosemine_x%\ntick 850\nblock 5 61 5\ntick 1\nblock 5 61 5\n");
        // The plug-in cancels the break and sets COBBLESTONE itself; one ore gives 20, size 1 of a
        // maximum 2.
        assertTrue(out.contains("break cancelled\nCOBBLESTONE\n20 1 2 1/2 Неизвестный плэйсхолдер\n"));
        // Still COBBLESTONE after 850 ticks; the 851st tick restores DIAMOND_ORE.
        assertTrue(out.endsWith("COBBLESTONE\nDIAMOND_ORE\nINFO: Disabling RoseMines\n"));
    }

    @Test
    void miningRefusals() throws Exception {
        String out = run(MINE + "block 6 61 5 DIAMOND_ORE\nblock 7 61 5 DIAMOND_ORE\nblock 8 61 5 STONE\nmove Ann 5 62 5\n"
                + "break Ann 5 61 5\nbreak Ann 6 61 5\nbreak Ann 7 61 5\nblock 7 61 5\npapi Ann %rosemine_expected-money% %rosemine_getsize%\n"
                + "break Ann 8 61 5\nblock 8 61 5\nbreak Bob 8 61 5\nblock 50 61 5 STONE\nbreak Ann 50 61 5\nblock 50 61 5\n");
        // The third ore is refused with a full-backpack title and stays in place; two ores make
        // 40.
        assertTrue(out.contains("Ann title: §cРюкзак полон!\nAnn subtitle: §7Продайте руду: /rosemines getmoney\nbreak cancelled\nDIAMOND_ORE\n40 2\n"));
        // Bob never moved from 0 0 0, so he counts as outside the mine.
        assertTrue(out.contains("break cancelled\nSTONE\nBob action bar: " + ROSE + "§cЛомать руду можно только в шахте!\nbreak cancelled\n"));
        assertTrue(out.endsWith("break done\nAIR\nINFO: Disabling RoseMines\n"));
    }

    @Test
    void onlyOperatorsPlaceInsideTheMine() throws Exception {
        String out = run(MINE + "place Ann 5 61 5 STONE\nplace Admin 6 61 5 STONE\nplace Ann 50 61 5 STONE\n");
        assertTrue(out.contains("place cancelled\nplace done\nplace done\n"));
    }

    @Test
    void getMoneyPaysThroughVault() throws Exception {
        // Permissions are stored and checked lowercased, so the capitals here do not matter.
        String out = run(MINE + "move Ann 5 62 5\nbreak Ann 5 61 5\nperm Ann RoseMines.getmoney\ncmd Ann rosemines gm\nbalance Ann\n"
                + "papi Ann %rosemine_expected-money% %rosemine_getsize%\ncmd Ann rosemines anything\n");
        assertTrue(out.contains("Ann title: §a+20 монет\nAnn subtitle: §7Вы продали руду за 20 монет\nAnn sound: ENTITY_CHICKEN_EGG\n20.0\n0 0\n"
                + "Ann title: §cВам нечего продать!\n"));
    }

    @Test
    void getMoneyRefusals() throws Exception {
        String out = run("cmd Ann rosemines getmoney\ncmd console rosemines gm\n");
        // The console passes any permission check but is refused as not a player.
        assertTrue(out.contains("Ann action bar: " + ROSE + "§cУ вас нет прав!\nconsole: " + ROSE + "§fOnly for players\n"));
    }

    @Test
    void disablePutsWaitingBlocksBack() throws Exception {
        run(MINE + "move Ann 5 62 5\nbreak Ann 5 61 5\ntick 1\n");
        // One tick is far short of the regrowth delay, so it was onDisable that put the ore back.
        assertEquals(Material.DIAMOND_ORE, new Location(5, 61, 5).getBlock().getType());
        assertTrue(RoseMines.bl.isEmpty());
    }
}
