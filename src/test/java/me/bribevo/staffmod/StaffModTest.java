/*
 * Drives the built plugin jar end to end through Server.main, feeding scripted lines on standard
 * input and checking what each recipient prints. run resets config.yml, swaps standard input and
 * output, runs the server until input ends and returns the captured text; assertLines then looks
 * for whole lines in it. Scripts use join lines, optionally with op and permission names, and
 * name-prefixed commands or chat.
 */
package me.bribevo.staffmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import org.bukkit.Server;
import org.junit.Test;

/** Each run starts the stand-in server on the built jar; the tests run in target/. */
public class StaffModTest {
    private static final Path CONFIG = Paths.get("plugins/StaffMod/config.yml");
    private static final String USAGE = "/chat <mute|unmute|clear>";

    private static String run(String config, String... lines) throws Exception {
        // Each run starts clean: with a null config no file exists, so the plugin writes its
        // defaults, as the first test checks.
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.write(CONFIG, config.getBytes());
        }
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Server.main reads these lines until input ends and then disables the plugin, so no
        // closing stop line is needed.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            Server.main(new String[] {"StaffMod-1.0.jar"});
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    private static void assertLines(String out, String... lines) {
        for (String line : lines) {
            // The required newline anchors the end of the match, so a line only passes if nothing
            // follows it on its output line.
            assertTrue(line, out.contains(line + "\n"));
        }
    }

    @Test
    public void enableReportsModulesAndKeepsConfig() throws Exception {
        String out = run(null);
        assertLines(out, "[console] Module PlayerInfo: enabled.", "[console] Like Facebook Page @ExampleServerPage! <3");
        assertTrue(out.endsWith("has been Disabled.\n"));
        assertTrue(Files.exists(CONFIG));
        String config = "use-playerinfo-module: false\nuse-another-chat-management-plugin: true\n";
        out = run(config);
        assertLines(out, "[console] Module PlayerInfo: disabled.", "[console] Module ChatManagement: true.");
        // An existing config.yml must stay byte for byte as written.
        assertEquals(config, new String(Files.readAllBytes(CONFIG)));
    }

    @Test
    public void playerInfoShowsPartiallyNamedPlayer() throws Exception {
        // The lower-case prefix bo reaches Bob through Server.getPlayer; his port is 50000 plus
        // one for joining second, and the Z of -0.5 floors to -1.
        assertLines(run(null, "join Alice op", "join Bob", "Alice /playerinfo bo"), "[Alice] ______________[Bob]______________",
                "[Alice] IP Address: 127.0.0.1:50001", "[Alice] Location: [world] 0, 64, -1.", "[Alice] Gamemode: SURVIVAL",
                "[Alice] Food Level: 20/20", "[Alice] Item in hand: AIR(0)", "[Alice] Level: 0");
    }

    @Test
    public void playerInfoRefusals() throws Exception {
        assertLines(run(null, "join Alice op", "join Bob", "console /playerinfo Nobody", "Alice /playerinfo", "Alice /playerinfo Bob Alice",
                "Bob /playerinfo Alice"), "[console] The player 'Nobody' is not online.", "[console] /playerinfo <player>",
                "[Alice] Please use /playerinfo <player>", "[Alice] Please specify one player, nothing more.",
                "[Bob] You do not have permission to use this command.");
        assertLines(run("use-playerinfo-module: false\n", "join Alice op", "Alice /playerinfo Alice"), "[Alice] This module is disabled. "
                + "If you want to use it, set 'use-playerinfo-module' to true in the config.yml.");
    }

    @Test
    public void chatMuteUnmuteAndClear() throws Exception {
        String out = run(null, "join Bob", "join Carol chat.use chat.mute chat.unmute chat.clear chat.talkpower", "Carol /chat mute",
                "Bob hi", "Carol hey", "Carol /chat mute", "Carol /chat unmute", "Bob hi again", "Carol /chat unmute", "Carol /chat clear");
        // This checks order: the console gets the mute broadcast last since it follows the
        // players, the talkpower note goes to Carol and the console, Bob's line is cancelled with
        // a notice to him only, and Carol's line still broadcasts.
        assertTrue(out.contains("[console] The chat has been muted by Carol.\n[Carol] You can still type as you have talkpower.\n"
                + "[console] You can still type as you have talkpower.\n[Bob] The chat is muted.\n[Bob] <Carol> hey\n"));
        assertLines(out, "[Carol] The chat is already muted.", "[Bob] The chat has been unmuted by Carol.", "[Bob] <Bob> hi again",
                "[Carol] The chat is not muted.", String.join("", Collections.nCopies(200, "[Bob] \n[Carol] \n[console] \n"))
                + "[Bob] The chat has been cleared by Carol");
        assertFalse(out.contains("<Bob> hi\n"));
        assertTrue(out.endsWith("[console] The chat has been cleared by Carol\n[console] The plugin 'StaffMod' by ExampleDev_-has been Disabled.\n"));
    }

    @Test
    public void chatRefusals() throws Exception {
        assertLines(run(null, "join Bob", "join Dave chat.use", "console /chat mute", "Bob /chat mute", "Dave /chat mute",
                "Dave /chat mute now", "Dave /chat shout"), "[console] You must be a player to manage the chat.", "[console] " + USAGE,
                "[Bob] You do not have permission to manage the chat.", "[Dave] You do not have permission to mute the chat.",
                "[Dave] Please use only one argument.", "[Dave] /chat mute - Mutes the chat.");
        // With another chat plugin configured the command only answers with usage, so the mute
        // never applies and Bob's line is broadcast.
        assertLines(run("use-another-chat-management-plugin: true\n", "join Bob", "join Carol chat.use chat.mute", "Carol /chat mute",
                "Bob hi"), "[Carol] " + USAGE + "\n[Bob] <Bob> hi");
    }

    @Test
    public void modTogglesCreativeAndRestores() throws Exception {
        String out = run(null, "join Alice op", "join Bob", "Alice /mod", "Alice /playerinfo Alice", "Alice /mod", "Alice /playerinfo Alice",
                "console /mod Bob", "console /playerinfo Bob");
        // In DOTALL mode the regex fixes the order: Alice turns CREATIVE then back to SURVIVAL,
        // and the console switches Bob to CREATIVE.
        assertTrue(out, out.matches("(?s).*\\[Alice] Mod mode enabled.*CREATIVE.*\\[Alice] Mod mode disabled.*SURVIVAL"
                + ".*\\[Bob] Mod mode enabled.*\\[console] Gamemode: CREATIVE.*"));
    }

    @Test
    public void modRefusals() throws Exception {
        String out = run(null, "join Alice op", "join Bob", "join Carol mod.use", "console /mod", "Bob /mod", "Carol /mod Bob",
                "Alice /mod Nobody");
        // Console without a target, Bob without mod.use, Carol without mod.others, and an op
        // naming nobody are each refused.
        assertLines(out, "[console] You must target this command from console.", "[Bob] You are not allowed to do this.",
                "[Carol] No permission to target this command.", "[Alice] The player 'Nobody' is not online.");
        // No refusal may toggle anyone.
        assertFalse(out.contains("Mod mode"));
    }
}
