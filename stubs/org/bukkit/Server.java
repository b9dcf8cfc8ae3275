// Server API stand-in: Server, and the start: a plain host with one world, run by console lines.
package org.bukkit;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.*;
import java.util.logging.Formatter;
import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public interface Server {
    PluginManager getPluginManager();
    ServicesManager getServicesManager();

    /**
     * Bukkit's Server has no entry point. This main builds a Host and adds Vault, PlaceholderAPI
     * and WorldEdit unless they are named in args. It then enables the plugin.yml main class,
     * passes each console line to console until stop or end of input, and finally disables the
     * plug-in.
     */
    static void main(String[] args) throws Exception {
        Logger log = Logger.getLogger("");
        for (Handler h : log.getHandlers()) log.removeHandler(h);
        log.addHandler(new StreamHandler(System.out, new Formatter() {
            public String format(LogRecord r) { return r.getLevel() + ": " + r.getMessage() + "\n"; }
        }) {
            public synchronized void publish(LogRecord r) { super.publish(r); flush(); }
        });
        Host host = Bukkit.server = new Host();
        List<String> leftOut = Arrays.asList(args);
        if (!leftOut.contains("Vault")) {
            host.plugins.put("Vault", new Vault());
            host.services.put(Economy.class, new RegisteredServiceProvider<>(host.plugins.get("Vault")));
        }
        if (!leftOut.contains("PlaceholderAPI")) host.plugins.put("PlaceholderAPI", new JavaPlugin() { });
        if (!leftOut.contains("WorldEdit")) host.plugins.put("WorldEdit", new WorldEditPlugin());
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = host.enabled = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.init(description, new File("plugins", description.getName()));
        host.plugins.put(description.getName(), plugin);
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                host.console(line.trim().split(" +"), plugin);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        host.disablePlugin(plugin);
    }

    /** The server, which is also the console. */
    final class Host implements Server, PluginManager, ServicesManager, BukkitScheduler, CommandSender {
        final Map<Location, Material> world = new HashMap<>();
        final Map<String, Plugin> plugins = new HashMap<>();
        final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
        final List<Listener> listeners = new ArrayList<>();
        final List<Task> tasks = new ArrayList<>();
        final Map<String, OnlinePlayer> players = new HashMap<>();
        JavaPlugin enabled;
        long now;

        void console(String[] w, JavaPlugin plugin) throws Exception {
            switch (w[0]) {
                case "op":
                    player(w[1]).op = true;
                    break;
                case "perm":
                    player(w[1]).permissions.add(w[2].toLowerCase());
                    break;
                case "block":
                    Block block = at(w, 1).getBlock();
                    if (w.length > 4) block.setType(Material.valueOf(w[4]));
                    else System.out.println(block.getType());
                    break;
                case "move":
                    player(w[1]).location = at(w, 2);
                    call(new PlayerMoveEvent(player(w[1])));
                    break;
                case "quit":
                    call(new PlayerQuitEvent(players.remove(w[1])));
                    break;
                case "break":
                case "place":
                    boolean breaking = w[0].equals("break");
                    Event e = breaking ? new BlockBreakEvent(at(w, 2).getBlock(), player(w[1])) : new BlockPlaceEvent(at(w, 2).getBlock(), player(w[1]));
                    call(e);
                    if (!e.isCancelled()) e.getBlock().setType(breaking ? Material.AIR : Material.valueOf(w[5]));
                    System.out.println(w[0] + (e.isCancelled() ? " cancelled" : " done"));
                    break;
                case "select":
                    ((WorldEditPlugin) plugins.get("WorldEdit")).select(player(w[1]), at(w, 2), at(w, 5));
                    break;
                case "cmd":
                    CommandSender sender = w[1].equals("console") ? this : player(w[1]);
                    plugin.getCommand(w[2]).execute(sender, w[2], Arrays.copyOfRange(w, 3, w.length));
                    break;
                case "papi":
                    System.out.println(PlaceholderAPI.setPlaceholders(player(w[1]), String.join(" ", Arrays.copyOfRange(w, 2, w.length))));
                    break;
                case "balance":
                    System.out.println(((Economy) services.get(Economy.class).getProvider()).getBalance(player(w[1])));
                    break;
                case "tick":
                    for (long n = Long.parseLong(w[1]); n > 0; n--) tick();
                    break;
                default:
                    System.out.println("Unknown line: " + w[0]);
            }
        }

        private OnlinePlayer player(String name) {
            return players.computeIfAbsent(name, OnlinePlayer::new);
        }

        private static Location at(String[] w, int i) {
            return new Location(Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
        }

        private void call(Event event) throws Exception {
            for (Listener listener : listeners) {
                for (Method m : listener.getClass().getMethods()) {
                    // Only public handler methods are found here; Bukkit also registers the
                    // listener class's own non-public ones and orders handlers by priority.
                    if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
                }
            }
        }

        /** Runs the tasks that are due. */
        private void tick() {
            now++;
            for (Task t : new ArrayList<>(tasks)) {
                if (t.at > now || !tasks.contains(t)) continue;
                if (t.period > 0) t.at = now + t.period;
                else tasks.remove(t);
                t.run.run();
            }
        }

        public PluginManager getPluginManager() { return this; }
        public ServicesManager getServicesManager() { return this; }
        public Plugin getPlugin(String name) { return plugins.get(name); }
        public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

        public void disablePlugin(Plugin plugin) {
            if (plugin != enabled) return;
            enabled = null;
            // Only onDisable follows here; Bukkit also cancels the plug-in's tasks and unregisters
            // its listeners and services.
            Logger.getLogger("").info("Disabling " + ((JavaPlugin) plugin).getDescription().getName());
            ((JavaPlugin) plugin).onDisable();
        }

        @SuppressWarnings("unchecked")
        public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
            return (RegisteredServiceProvider<T>) services.get(service);
        }

        public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return new Task(task, delay, 0); }
        /**
         * A period of 0 runs the task once here; Bukkit's runTaskTimer turns it into 1, repeating
         * every tick.
         */
        public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return new Task(task, delay, period); }
        public void cancelAllTasks() { tasks.clear(); }
        public void sendMessage(String message) { System.out.println("console: " + message); }
        public boolean hasPermission(String name) { return true; }

        final class Task implements BukkitTask {
            final Runnable run;
            final long period;
            long at;

            Task(Runnable run, long delay, long period) {
                this.run = run;
                this.period = period;
                at = now + Math.max(delay, 1);
                tasks.add(this);
            }

            public void cancel() { tasks.remove(this); }
        }
    }

    /** What a player gets is printed a line each; an action bar only when it changes. */
    final class OnlinePlayer implements Player {
        final String name;
        final Set<String> permissions = new HashSet<>();
        Location location = new Location(0, 0, 0);
        boolean op;
        private String actionBar;

        OnlinePlayer(String name) { this.name = name; }

        private void show(String kind, String text) {
            if (text != null) System.out.println(name + " " + kind + ": " + text);
        }

        public Location getLocation() { return location; }
        public boolean isOp() { return op; }
        public boolean hasPermission(String permission) { return op || permissions.contains(permission.toLowerCase()); }
        public void sendMessage(String message) { show("chat", message); }
        public void sendTitle(String title, String subtitle) { show("title", title); show("subtitle", subtitle); }
        public void playSound(Location location, Sound sound, float volume, float pitch) { show("sound", sound.name()); }
        public void sendActionBar(String message) { if (!message.equals(actionBar)) show("action bar", actionBar = message); }
    }
}
