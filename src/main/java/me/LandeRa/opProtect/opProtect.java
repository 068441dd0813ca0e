/*
 * Bukkit plugin that guards chosen operators against /deop. onEnable fills the config with its
 * bundled defaults, and onCommand reads the "protectedplayer" list and the "CommandOnTryToDeop"
 * command from it. A deop of a listed name is refused: the console runs the configured command
 * with the sender's name in it. A deop of any other name removes operator status. The online
 * player is tried first, and any exception moves the same check to the offline player of that
 * name.
 */
package me.LandeRa.opProtect;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class opProtect
  extends JavaPlugin
{
  /**
   * Logs go to the server's shared "Minecraft" logger rather than a logger of the plugin's own.
   */
  public final Logger logger = Logger.getLogger("Minecraft");
  public static opProtect plugin;
  
  public void onDisable()
  {
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " has been DISABLED!");
  }
  
  public void onEnable()
  {
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " has been ENABLED!");
    // copyDefaults(true) adds any missing keys from the bundled defaults, and saveConfig writes
    // the result to disk, so the keys read in onCommand exist after the first start.
    getConfig().options().copyDefaults(true);
    saveConfig();
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    // The typed label is compared, not cmd.getName(), so only an alias spelled "deop" in any case
    // is handled.
    if (commandLabel.equalsIgnoreCase("deop"))
    {
      if (sender.hasPermission("bukkit.command.deop"))
      {
        if (args.length == 0)
        {
          sender.sendMessage(ChatColor.RED + "Usage /deop (player)");
        }
        else if (args.length > 1)
        {
          sender.sendMessage(ChatColor.RED + "Cannot DEOP multiple people at the same time!");
        }
        else if (args.length == 1)
        {
          try
          {
            // getPlayerExact returns null when no such player is online; the NullPointerException
            // from getName below then moves control to the offline branch in the catch.
            Player targetPlayer = getServer().getPlayerExact(args[0]);
            boolean isProtected = false;
            // The loop does not break, and any match sets the flag; with the list ["Steve"], a
            // target named "steve" counts as protected.
            for (String s : getConfig().getStringList("protectedplayer")) {
              if (targetPlayer.getName().equalsIgnoreCase(s)) {
                isProtected = true;
              }
            }
            if (isProtected)
            {
              targetPlayer.sendMessage(ChatColor.DARK_RED + "[OP Protect]" + ChatColor.RED + "You were protected by OP Protect, " + sender.getName() + " just tried to DEOP you!");
              sender.sendMessage(ChatColor.DARK_RED + "[OP Protect] You do not have the permission to deop this person!");
              
              String str = getConfig().getString("CommandOnTryToDeop");
              // With "kick %player%" configured and sender Alex, the console runs "kick Alex",
              // with console rights whatever the sender's own permissions.
              String command = str.replace("%player%", sender.getName());
              Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
            }
            else if (!targetPlayer.getName().equals(getConfig().getString("protectedplayer")))
            {
              if (targetPlayer.isOnline())
              {
                // The player is known to be online here, so the target is told at once as well as
                // the sender.
                targetPlayer.setOp(false);
                targetPlayer.sendMessage(ChatColor.DARK_RED + "[OP Protect]" + ChatColor.RED + "You are no longer OP!");
                sender.sendMessage(ChatColor.DARK_RED + "[OP Protect] " + ChatColor.RED + targetPlayer.getName() + " was successfully DEOPED!");
              }
              else
              {
                sender.sendMessage(ChatColor.RED + "Something went wrong! Perhaps the player is not Online?");
              }
              isProtected = false;
            }
          }
          catch (Exception e)
          {
            // Target is not online: fall back to the offline player
            OfflinePlayer offtargetPlayer = Bukkit.getOfflinePlayer(args[0]);
            // The same case-insensitive list check runs against the offline player's stored name.
            boolean offisProtected = false;
            for (String s : getConfig().getStringList("protectedplayer")) {
              if (offtargetPlayer.getName().equalsIgnoreCase(s)) {
                offisProtected = true;
              }
            }
            if (offisProtected)
            {
              // No message goes to the target on this path, only to the sender.
              sender.sendMessage(ChatColor.DARK_RED + "[OP Protect] You do not have the permission to deop this person!");
              
              String str = getConfig().getString("CommandOnTryToDeop");
              String command = str.replace("%player%", sender.getName());
              Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
            }
            else if (!offtargetPlayer.getName().equals(getConfig().getString("protectedplayer")))
            {
              // setOp on an OfflinePlayer changes the server's operator list without the player
              // being online.
              offtargetPlayer.setOp(false);
              sender.sendMessage(ChatColor.DARK_RED + "[OP Protect] " + ChatColor.RED + offtargetPlayer.getName() + " was successfully DEOPED!");
              offisProtected = false;
            }
          }
        }
      }
      else {
        sender.sendMessage(ChatColor.DARK_RED + "No Permission");
      }
    }
    // Returning true for every label means Bukkit never prints a usage message for these commands.
    return true;
  }
}
