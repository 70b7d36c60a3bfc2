package me.Tacos1223.FlipACoin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class FlipACoinTest {
  // Runs the server with these players and input lines; returns what the players were sent.
  private static String run(String lines, String... players) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream sent = new ByteArrayOutputStream();
    // Input must be in place before main starts, because the server reads System.in line by line
    // until it ends.
    System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
    System.setOut(new PrintStream(sent, true, "UTF-8"));
    try {
      Server.main(players);
    } finally {
      // Restored even when the server throws, so later output goes to the console again.
      System.setOut(out);
    }
    // Each colour prints as the section sign plus one code character, so removing every such pair
    // leaves plain text, e.g. "§6[Flip]" becomes "[Flip]".
    return sent.toString("UTF-8").replaceAll("\u00a7.", "");
  }

  private static void assertSent(String regex, String sent) {
    // With (?m), ^ and $ match at each line break, and find() searches anywhere, so the regex must
    // cover whole lines but may sit among other output; on failure the full output is the message.
    assertTrue(Pattern.compile("(?m)^" + regex + "$").matcher(sent).find(), sent);
  }

  @Test
  void flipForYourself() throws Exception {
    String sent = run("Alice /flip\nBob /flip\n", "Alice:flip.flip", "Bob");
    assertSent("\\[to Alice] \\[Flip] you have flipped (HEADS|TAILS)!", sent);
    assertSent("\\[to Bob] Error: No Permissions!", sent);
  }

  @Test
  void flipForAnotherPlayer() throws Exception {
    // Nobody is not among the given players, so that lookup finds no one.
    String sent = run("Alice /flip Bob\nAlice /flip Nobody\nBob /flip Alice\n", "Alice:flip.player", "Bob");
    // \1 repeats the side Alice was shown, so this passes only if Bob is told the same result on
    // the very next line.
    assertSent("\\[to Alice] \\[Flip] you have flipped (HEADS|TAILS)!\n\\[to Bob] \\[Flip] Alice has flipped \\1!", sent);
    assertSent("\\[to Alice] Error: Player not found!", sent);
    assertSent("\\[to Bob] Error: No Permissions!", sent);
  }

  @Test
  void flipForTheWholeServer() throws Exception {
    String sent = run("Alice /flip broadcast\nBob /flip broadcast\n", "Alice:flip.broadcast", "Bob");
    assertSent("\\[to Alice] \\[Flip] Alice has flipped (HEADS|TAILS)!\n\\[to Bob] \\[Flip] Alice has flipped \\1!", sent);
    assertSent("\\[to Bob] Error: No Permissions!", sent);
  }

  @Test
  void helpAndPermissionsListTheCommandsAndNodes() throws Exception {
    String sent = run("Bob /flip help\nBob /flip permissions\n", "Bob");
    assertSent("\\[to Bob] /flip reload \\(Reload the plugin\\)", sent);
    assertSent("\\[to Bob] flip.reload \\(Access to /flip reload\\)", sent);
  }

  @Test
  void reload() throws Exception {
    String sent = run("Alice /flip reload\nBob /flip reload\n", "Alice:flip.reload", "Bob");
    assertSent("\\[to Alice] \\[FAC] FlipACoin Reloaded!", sent);
    assertSent("\\[to Bob] Error: No Permissions!", sent);
  }

  @Test
  void enableAndDisableLogNameAndVersion() throws Exception {
    ByteArrayOutputStream logged = new ByteArrayOutputStream();
    StreamHandler handler = new StreamHandler(logged, new SimpleFormatter());
    Logger minecraft = Logger.getLogger("Minecraft");
    minecraft.addHandler(handler);
    try {
      // With no players and no input, the server only enables and then disables the plug-in.
      run("");
    } finally {
      minecraft.removeHandler(handler);
    }
    // StreamHandler buffers its output, so it is flushed before the text is read.
    handler.flush();
    // (.*\n)* lets any number of other log lines sit between the two messages.
    assertSent("INFO: \\[FlipACoin] v1.0 is now Enabled!\n(.*\n)*INFO: \\[FlipACoin] v1.0 is now Disabled!", logged.toString());
  }
}
