// Stand-in for the Bukkit API's JavaPlugin: the base class of a plug-in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
  private Server server;
  private PluginDescriptionFile description;
  private Object config;

  public final void initialize(Server server, PluginDescriptionFile description) {
    this.server = server;
    this.description = description;
  }

  public Server getServer() {
    return server;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    return false;
  }

  public void reloadConfig() {
    Path file = Paths.get("plugins", description.getName(), "config.yml");
    try {
      // Keeps raw YAML, or null when the file is absent, unlike Bukkit, which loads a
      // YamlConfiguration that takes the jar's config.yml as its defaults.
      config = Files.exists(file) ? new Yaml().load(new String(Files.readAllBytes(file), "UTF-8")) : null;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
