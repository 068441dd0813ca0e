// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
  private Server server;
  private PluginDescriptionFile description;
  private Path file;
  private final FileConfiguration config = new FileConfiguration();

  public void init(Server server, PluginDescriptionFile description) throws IOException
  {
    this.server = server;
    this.description = description;
    file = Paths.get("plugins", description.getName(), "config.yml");
    config.values = new Yaml().load(Files.exists(file) ? new String(Files.readAllBytes(file)) : "{}");
    config.defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
  }

  public Server getServer()
  {
    return server;
  }

  public PluginDescriptionFile getDescription()
  {
    return description;
  }

  public FileConfiguration getConfig()
  {
    return config;
  }

  public void saveConfig()
  {
    try
    {
      Files.createDirectories(file.getParent());
      Files.write(file, new Yaml().dump(config.values).getBytes());
    }
    catch (IOException e)
    {
      // Bukkit logs a failed config save; this stub throws instead.
      throw new RuntimeException(e);
    }
  }

  public abstract void onEnable();

  public abstract void onDisable();

  public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

  public static class FileConfiguration
  {
    private Map<String, Object> values;
    private Map<String, Object> defaults;

    public FileConfiguration options()
    {
      return this;
    }

    public void copyDefaults(boolean copy)
    {
      if (copy)
      {
        defaults.forEach(values::putIfAbsent);
      }
    }

    public String getString(String key)
    {
      // A key missing from both maps gives the text "null" here, where Bukkit returns null.
      return String.valueOf(values.getOrDefault(key, defaults.get(key)));
    }

    public List<String> getStringList(String key)
    {
      return (List<String>)values.getOrDefault(key, defaults.get(key));
    }
  }
}
