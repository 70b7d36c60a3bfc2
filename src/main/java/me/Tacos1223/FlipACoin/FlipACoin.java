/*
 * Handles a coin-flip chat command for a Bukkit server. onEnable registers the class with the
 * plugin manager and logs its name and version, and onDisable logs the same. onCommand turns away
 * non-player senders, rolls a side, then picks a branch by argument count and the first argument:
 * no argument shows the result to the sender, "broadcast" announces it to the server, "help" and
 * "permissions" print fixed lists, "reload" reloads the config, and any other word is treated as
 * an online player who also sees the result. The flip, broadcast, reload and player branches each
 * check a permission node first; help and permissions do not.
 */
package me.Tacos1223.FlipACoin;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class FlipACoin
  extends JavaPlugin
  implements Listener
{
  public static FlipACoin plugin;
  /**
   * Writes to the logger named "Minecraft", so the enable and disable lines appear in the server's
   * main log.
   */
  public final Logger logger = Logger.getLogger("Minecraft");
  
  public void onEnable()
  {
    // The class passes itself both as the listener and as the plugin that owns it.
    getServer().getPluginManager().registerEvents(this, this);
    PluginDescriptionFile pdffile = getDescription();
    this.logger.info("[" + pdffile.getName() + "]" + " v" + pdffile.getVersion() + " is now Enabled!");
  }
  
  public void onDisable() {
    PluginDescriptionFile pdffile = getDescription();
    this.logger.info("[" + pdffile.getName() + "]" + " v" + pdffile.getVersion() + " is now Disabled!");
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
	  
	// Console and other non-player senders get an error and a true return, so Bukkit does not also
	// print the usage text.
	if (!(sender instanceof Player)) {
	  sender.sendMessage(ChatColor.RED + "Error: " + ChatColor.DARK_RED + "Players only!");
	  return true;
	}
	Player player = (Player)sender;
    
    // The label is the word the sender actually typed, so an alias other than "flip" skips
    // everything here and reaches the final return false.
    if (commandLabel.equalsIgnoreCase("flip")) {
      Random random = new Random();
      // The loop body runs once. Below, nextInt(2) yields 0 or 1, so side is 1 or 2 and the two
      // else-if branches between them cover every roll. The roll is made before any argument is
      // read, so help, permissions and reload also draw one.
      for (int counter = 1; counter <= 1; counter++) {
      // 1 = heads, 2 = tails
      int side = 1 + random.nextInt(2);
      
      // After showing the result or the error, this path leaves the loop and reaches the return
      // false.
      if (args.length == 0) {
       if (!player.hasPermission("flip.flip")) {
    	   player.sendMessage(ChatColor.RED + "Error: " + ChatColor.DARK_RED + "No Permissions!");
       }
       else {
         if (side == 1) {
          sender.sendMessage("[" + ChatColor.AQUA + "Flip" + ChatColor.WHITE + "] " + 
            ChatColor.GREEN + "you have flipped " + ChatColor.YELLOW + "HEADS" + ChatColor.GOLD + "!");
         } else if (side == 2) {
          sender.sendMessage("[" + ChatColor.AQUA + "Flip" + ChatColor.WHITE + "] " + 
            ChatColor.GREEN + "you have flipped " + ChatColor.YELLOW + "TAILS" + ChatColor.GOLD + "!");
         }
       }
      } else if (args.length == 1) {
       // The argument is compared without regard to case, so "BROADCAST" also matches.
       if (args[0].equalsIgnoreCase("broadcast")) {
        if (!player.hasPermission("flip.broadcast")) {
      	   player.sendMessage(ChatColor.RED + "Error: " + ChatColor.DARK_RED + "No Permissions!");
        } else {
          if (side == 1) {
           // broadcastMessage sends to every online player, and the line uses the flipper's
           // display name.
           Bukkit.broadcastMessage("[" + ChatColor.AQUA + "Flip" + ChatColor.WHITE + "] " + 
             ChatColor.GREEN + player.getDisplayName() + ChatColor.GOLD + " has flipped " + 
             ChatColor.YELLOW + "HEADS" + ChatColor.GOLD + "!");
         } else if (side == 2) {
          Bukkit.broadcastMessage("[" + ChatColor.AQUA + "Flip" + ChatColor.WHITE + "] " + 
            ChatColor.GREEN + player.getDisplayName() + ChatColor.GOLD + " has flipped " + 
            ChatColor.YELLOW + "TAILS" + ChatColor.GOLD + "!");
         } 
       } 
       // Returns true whether or not the permission was held.
       return true;
        
       }
       // No permission is checked, so any player can list the commands.
       if (args[0].equalsIgnoreCase("help")) {
    	   sender.sendMessage(ChatColor.DARK_AQUA + "=-=-=-=-=" + ChatColor.BLUE + 
		      			" FlipACoin Commands " + ChatColor.DARK_AQUA + "=-=-=-=-=");
        sender.sendMessage(ChatColor.DARK_GREEN + "/flip (Flip a coin for yourself)");
        sender.sendMessage(ChatColor.DARK_GREEN + "/flip [playername] (Flip a coin for you and another player)");
        sender.sendMessage(ChatColor.DARK_GREEN + "/flip broadcast (Flip a coin for the entire server)");
        sender.sendMessage(ChatColor.DARK_GREEN + "/flip permissions (Get a list of all the permission nodes)");
        sender.sendMessage(ChatColor.DARK_GREEN + "/flip reload (Reload the plugin)");
        sender.sendMessage(ChatColor.DARK_AQUA + "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
        
        return true;
       }
       if (args[0].equalsIgnoreCase("permissions")) {
    	   sender.sendMessage(ChatColor.DARK_AQUA + "=-=-=-=-=" + ChatColor.BLUE + 
		      			" FlipACoin Permissions " + ChatColor.DARK_AQUA + "=-=-=-=-=");
        sender.sendMessage(ChatColor.DARK_GREEN + "flip.flip (Access to /flip)");
        sender.sendMessage(ChatColor.DARK_GREEN + "flip.player (Access to /flip [playername])");
        sender.sendMessage(ChatColor.DARK_GREEN + "flip.broadcast (Access to /flip broadcast)");
        sender.sendMessage(ChatColor.DARK_GREEN + "flip.reload (Access to /flip reload)");
        sender.sendMessage(ChatColor.DARK_AQUA + "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
      
        return true;
       } 
       // Missing permission returns early, before the config is reread.
       if (args[0].equalsIgnoreCase("reload")) {
        if (!player.hasPermission("flip.reload")) {
    	   player.sendMessage(ChatColor.RED + "Error: " + ChatColor.DARK_RED + "No Permissions!");
    	   return true;
        }
        // Rereads the plugin's configuration from disk.
        reloadConfig();
        sender.sendMessage(ChatColor.BLUE + "[FAC] " + ChatColor.DARK_PURPLE + "FlipACoin Reloaded!");
        return true;
       } 
       // any other single argument is treated as a target player name
       if (!player.hasPermission("flip.player")) {
    	   player.sendMessage(ChatColor.RED + "Error: " + ChatColor.DARK_RED + "No Permissions!");
       } else {
         if (side == 1) {
           // getPlayer returns null when no online player matches the name, which leads to the
           // "Player not found!" error instead of a message to the target.
           Player targetPlayer = getServer().getPlayer(args[0]);
          if (targetPlayer != null) {
           sender.sendMessage("[" + ChatColor.AQUA + "Flip" + ChatColor.WHITE + "] " + 
           ChatColor.GREEN + "you have flipped " + ChatColor.YELLOW + "HEADS" + ChatColor.GOLD + "!");
           // Only the flipper and the target see this result; nothing is broadcast.
           targetPlayer.sendMessage("[" + ChatColor.AQUA + "Flip" + ChatColor.WHITE + "] " + 
             ChatColor.GREEN + player.getDisplayName() + ChatColor.GOLD + " has flipped " + 
             ChatColor.YELLOW + "HEADS" + ChatColor.GOLD + "!");
             } else {
    	   player.sendMessage(ChatColor.RED + "Error: " + ChatColor.DARK_RED + "Player not found!");
          } 
         } else if (side == 2) {
           Player targetPlayer = getServer().getPlayer(args[0]);
          if (targetPlayer != null) {
           sender.sendMessage("[" + ChatColor.AQUA + "Flip" + ChatColor.WHITE + "] " + 
           ChatColor.GREEN + "you have flipped " + ChatColor.YELLOW + "TAILS" + ChatColor.GOLD + "!");
           targetPlayer.sendMessage("[" + ChatColor.AQUA + "Flip" + ChatColor.WHITE + "] " + 
             ChatColor.GREEN + player.getDisplayName() + ChatColor.GOLD + " has flipped " + 
             ChatColor.YELLOW + "TAILS" + ChatColor.GOLD + "!");
             } else {
    	   player.sendMessage(ChatColor.RED + "Error: " + ChatColor.DARK_RED + "Player not found!");
          } 
         }
       }
      }
      } 
      // Reached after the no-argument and player-name paths, and for two or more arguments. A
      // false return makes Bukkit answer with the command's usage text.
      return false;
     } 
    // Reached only when the typed label was not "flip".
    return false;
   }
}
