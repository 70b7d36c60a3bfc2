// Stand-in for the Bukkit API's Listener: a mark.
package org.bukkit.event;

public interface Listener {
}
