// Server API stand-in: ChatColor; turns '&' codes into '§' codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Only five of Bukkit's colours exist here.
     */
    RED('c'), LIGHT_PURPLE('d'), DARK_GRAY('8'), YELLOW('e'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i + 1 < c.length; i++) {
            if (c[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
                c[i] = '§';
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }
}
