// Stand-in for the Bukkit API's Command, handed to onCommand.
package org.bukkit.command;

/**
 * Carries no name or label, unlike Bukkit's Command.
 */
public class Command {
}
