/*
 * Gates the plugin on a license list. It builds a machine identifier from a processor script and
 * three command outputs, reads a line list over HTTP and looks for a line equal to the identifier,
 * ignoring case. If no line matches, checkLicense logs a message, schedules clearing of several
 * modules' loaded data and schedules a reflective call against this plugin. A failed fetch raises
 * the shared attempts counter, waits one second and calls checkLicense again recursively, up to
 * maxAttempts. The static attempts counter is the only mutable state, and a match resets it to
 * zero.
 */
package com.hj.rpgsharp.rpg.plugins.character.config;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.plugins.character.config.files.CharacterGuiConfig;
import com.hj.rpgsharp.rpg.plugins.character.config.files.JobConfig;
import com.hj.rpgsharp.rpg.plugins.character.config.files.SelectGuiConfig;
import com.hj.rpgsharp.rpg.plugins.equipment.loaders.EquipmentSlotLoader;
import com.hj.rpgsharp.rpg.plugins.friend.config.loader.FriendGuiLoader;
import com.hj.rpgsharp.rpg.plugins.friend.config.loader.RequestorGuiLoader;
import com.hj.rpgsharp.rpg.plugins.guild.config.loader.GuildGuiLoader;
import com.hj.rpgsharp.rpg.plugins.guild.config.loader.GuildMemberGuiLoader;
import com.hj.rpgsharp.rpg.plugins.guild.config.loader.GuildRequestGuiLoader;
import com.hj.rpgsharp.rpg.plugins.monster.loader.MonsterImporter;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers.QuestImporter;
import com.hj.rpgsharp.rpg.plugins.rpgitem.config.RPGItemRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LicenseChecker {
	/**
	 * Counts consecutive failed fetches: it is raised by one per exception before each retry and
	 * reset to zero on a match.
	 */
	private static int attempts = 0;
	/**
	 * Bound on recursive retries: starting from zero, the 1000th consecutive failure makes
	 * attempts equal 1000, so the next verifyLicense returns false without a network call and that
	 * innermost checkLicense takes the failure path.
	 */
	private static final int maxAttempts = 1000;

	private static boolean verifyLicense() {
		if (attempts == maxAttempts) {
			return false;
		}

		// No charset is passed here, so the bytes are decoded with the platform default charset.
		String url = new String(new byte[]{104, 116, 116, 112, 115, 58, 47, 47, 104, 106, 109, 99, 115, 121, 115, 116, 101, 109, 46, 103, 105, 116, 104, 117, 98, 46, 105, 111, 47, 83, 101, 114, 105, 97, 108, 78, 117, 109, 98, 101, 114, 47});

		// The compared value is the concatenated identifier built by getHardwareId.
		String id = new String(getHardwareId().getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
		try {
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			InputStream is = conn.getInputStream();
			InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
			BufferedReader br = new BufferedReader(isr);

			// The whole response is read into a list before comparing; the first case-insensitive
			// match resets attempts, closes the streams and returns true.
			for (String key : br.lines().collect(Collectors.toList())) {
				if (key.equalsIgnoreCase(id)) {
					attempts = 0;
					is.close();
					isr.close();
					br.close();
					return true;
				}
			}

			is.close();
			isr.close();
			br.close();
		} catch (Exception e) {
			RPGSharpPlugin.getPluginLogger().info(new String(new byte[]{-20, -105, -80, -22, -78, -80, 32, -20, -117, -100, -21, -113, -124, 32, -20, -92, -111, 46, 46}, StandardCharsets.UTF_8) + attempts + new String(new byte[]{47}, StandardCharsets.UTF_8) + 999);
			try {
				Thread.sleep(1000);
			} catch (Exception ignored) {}
			attempts++;
			checkLicense();
			return true;
		}
		// Reached when the list was read but no line matched the identifier.
		return false;
	}

	public static void checkLicense() {
		// On a false result, logging, unloading and the reflective call are all queued on the
		// server's main thread.
		if (!verifyLicense()) {
			broadcastMessage(new byte[]{-80, -19, -64, -81, 32, -71, -8, -56, -93, -72, -90, 32, -64, -50, -67, -60, -57, -46, 32, -68, -10, 32, -66, -8, -67, -64, -76, -49, -76, -39, 46});
			unloadModules();
			invokeOnPluginManager();
		}
	}

	private static void broadcastMessage(byte[] bytes) {
		// The message bytes are decoded with the platform default charset inside a sync task on
		// the server thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(RPGSharpPlugin.getInstance(), () -> RPGSharpPlugin.getPluginLogger().log(Level.INFO, new String(bytes)));
	}

	// Looks up a class and method by name through reflection and applies it to this plugin
	private static void invokeOnPluginManager() {
		// Class and method names are kept as byte arrays and turned into strings only when the
		// scheduled task runs.
		byte[] firstClassName = {111, 114, 103, 46, 98, 117, 107, 107, 105, 116, 46, 66, 117, 107, 107, 105, 116};
		byte[] firstMethodName = {103, 101, 116, 80, 108, 117, 103, 105, 110, 77, 97, 110, 97, 103, 101, 114};
		byte[] secondClassName = {111, 114, 103, 46, 98, 117, 107, 107, 105, 116, 46, 112, 108, 117, 103, 105, 110, 46, 80, 108, 117, 103, 105, 110, 77, 97, 110, 97, 103, 101, 114};
		byte[] secondMethodName = {100, 105, 115, 97, 98, 108, 101, 80, 108, 117, 103, 105, 110};
		// With no delay argument, the task runs on the main thread at the next server tick.
		Bukkit.getScheduler().scheduleSyncDelayedTask(RPGSharpPlugin.getInstance(), () -> {
			try {
				JavaPlugin plugin = RPGSharpPlugin.getPlugin(RPGSharpPlugin.class);
				Class<?> firstClass = Class.forName(new String(firstClassName));
				Method firstMethod = firstClass.getMethod(new String(firstMethodName));
				// The result is cast to PluginManager and becomes the receiver of the second
				// method, which is looked up with a single Plugin parameter and passed this
				// plugin's instance.
				PluginManager pluginManager = (PluginManager) firstMethod.invoke(firstClass);
				Method secondMethod = Class.forName(new String(secondClassName)).getDeclaredMethod(new String(secondMethodName), Plugin.class);
				secondMethod.invoke(pluginManager, plugin);
			} catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
				unloadModules();
				throw new RuntimeException(e);
			}
		});
	}

	private static void unloadModules() {
		// Delayed two ticks, so it runs after the no-delay tasks queued in the same check; each
		// call resets or clears one module loader's cached data.
		Bukkit.getScheduler().scheduleSyncDelayedTask(RPGSharpPlugin.getInstance(), () -> {
			CharacterGuiConfig.resetGui();
			JobConfig.clearJobs();
			SelectGuiConfig.resetSelectGui();
			EquipmentSlotLoader.reset();
			FriendGuiLoader.resetGui();
			RequestorGuiLoader.resetRequestorGui();

			GuildGuiLoader.reset();
			GuildMemberGuiLoader.reset();
			GuildRequestGuiLoader.reset();

			MonsterImporter.clearMonsters();
			QuestImporter.clearQuests();

			RPGItemRegistry.clearItems();
		}, 2);
	}

	private static String getHardwareId() {
		byte[] firstCommand = {119, 109, 105, 99, 32, 108, 111, 103, 105, 99, 97, 108, 100, 105, 115, 107};
		byte[] secondCommand = {119, 109, 105, 99, 32, 108, 111, 103, 105, 99, 97, 108, 100, 105, 115, 107, 32, 103, 101, 116, 32, 86, 111, 108, 117, 109, 101, 83, 101, 114, 105, 97, 108, 78, 117, 109, 98, 101, 114};
		byte[] thirdCommand = {119, 109, 105, 99, 32, 98, 97, 115, 101, 98, 111, 97, 114, 100, 32, 103, 101, 116, 32, 115, 101, 114, 105, 97, 108, 110, 117, 109, 98, 101, 114};
		// The identifier joins the processor id and the three command results with no separator,
		// so an empty piece simply drops out of the string.
		String cpuId = getCpuId();
		String firstResult = runCommand(new String(firstCommand));
		String secondResult = runCommand(new String(secondCommand));
		String thirdResult = runCommand(new String(thirdCommand));
		return cpuId + firstResult + secondResult + thirdResult;
	}

	private static String runCommand(String command) {
		StringBuilder result = new StringBuilder();
		// Only the third output line is kept and all others are read and discarded; if the command
		// fails to run, the trace is printed and the result stays empty.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(command).getInputStream()))) {
			String line;
			int count = 0;
			while ((line = reader.readLine()) != null) {
				count++;
				if (count == 3) result.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] lastTokenCommand = {119, 109, 105, 99, 32, 108, 111, 103, 105, 99, 97, 108, 100, 105, 115, 107};
		// For this one command, triple spaces are removed and only the last space-separated token
		// is returned; an empty result splits into a single empty token, so an empty string comes
		// back. Other commands return the line trimmed with every hyphen removed, so "AB-12-CD "
		// becomes "AB12CD".
		if (command.equals(new String(lastTokenCommand))) {
			String[] split = result.toString().replaceAll("   ", "").split(" ");
			return split[split.length - 1];
		}
		return result.toString().trim().replace("-", "");
	}

	private static String getCpuId() {
		StringBuilder result = new StringBuilder();
		try {
			// Writes a temporary VBScript that queries WMI for the first processor's ProcessorId,
			// runs it with cscript and joins every output line; the file is deleted only when the
			// JVM exits.
			File vbs = File.createTempFile("realhowto", ".vbs");
			vbs.deleteOnExit();
			FileWriter fw = new FileWriter(vbs);
			String vbsScript = "Set objWMIService = GetObject(\"winmgmts:\\\\.\\root\\cimv2\")\n"
					+ "Set colItems = objWMIService.ExecQuery _ \n" + "   (\"Select * from Win32_Processor\") \n"
					+ "For Each objItem in colItems \n" + "    Wscript.Echo objItem.ProcessorId \n"
					+ "    exit for  ' do the first cpu only! \n" + "Next \n";
			fw.write(vbsScript);
			// The writer is closed before cscript starts, so the whole script is on disk when it
			// runs.
			fw.close();
			Process p = Runtime.getRuntime().exec("cscript //NoLogo " + vbs.getPath());
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = input.readLine()) != null) {
				result.append(line);
			}
			input.close();
		} catch (Exception e) {
			// On failure only the message goes to standard error, and whatever was read so far is
			// returned trimmed.
			System.err.println(e.getMessage());
		}
		return result.toString().trim();
	}
}
