/*
 * Runs the plugin end to end through the stub server: each test writes a config file, feeds
 * scripted "name /command" lines as standard input, and captures every message logged to the
 * "Minecraft" logger. Server.main ops alice, bob and dave, enables the plugin, runs the lines and
 * then disables it, so the assertions check the captured log and the saved config.
 */
package me.LandeRa.opProtect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.Test;

public class opProtectTest
{
  private static final Logger LOGGER = Logger.getLogger("Minecraft");
  private final Path file = Paths.get("plugins/opProtect/config.yml");

  private String run(String config, String input) throws Exception
  {
    Files.createDirectories(file.getParent());
    Files.write(file, config.getBytes());
    StringBuilder log = new StringBuilder();
    LOGGER.setFilter(record ->
    {
      log.append(record.getMessage().replaceAll("\u00a7.", "")).append('\n');
      return true;
    });
    System.setIn(new ByteArrayInputStream(input.getBytes()));
    Server.main(new String[] {"alice", "bob", "dave"});
    return log.toString();
  }

  @Test
  public void enableAndDisable() throws Exception
  {
    String log = run("CommandOnTryToDeop: ban %player%\n", "");
    assertEquals("opProtect Version 1.0 has been ENABLED!\nopProtect has been DISABLED!\n", log);
    assertEquals("CommandOnTryToDeop: ban %player%\nprotectedplayer: []\n", new String(Files.readAllBytes(file)));
  }

  @Test
  public void deopOnlineAndOffline() throws Exception
  {
    // The bare names bring bob and davey online but leave dave offline; the line that begins with
    // "/" is sent by the console.
    String log = run("{}", "bob\ndavey\nalice /deop bob\n/deop dave\nbob /deop alice\ndave /deop alice\n");
    assertTrue(log.contains("[to bob] [OP Protect]You are no longer OP!"));
    assertTrue(log.contains("[to bob] No Permission"));
    assertTrue(log.contains("[to dave] No Permission"));
  }

  @Test
  public void deopProtected() throws Exception
  {
    String log = run("protectedplayer: [Bob, DAVE]\n", "bob\nalice /deop bob\nalice /deop dave\n");
    assertTrue(log.contains("[to bob] [OP Protect]You were protected"));
    // Splitting on the kick line gives three pieces only when the console kicked alice exactly
    // twice, once for each protected target, because the disable message that follows keeps the
    // last piece non-empty.
    assertEquals(3, log.split("CONSOLE issued server command: /kick alice\n").length);
  }

  @Test
  public void deopUsage() throws Exception
  {
    String log = run("{}", "alice /deop\nalice /deop bob dave\n");
    assertTrue(log.contains("[to alice] Usage /deop (player)"));
    assertTrue(log.contains("[to alice] Cannot DEOP multiple people"));
  }
}
