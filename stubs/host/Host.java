// Stand-in host (Minecraft and Forge cannot be had here): constructs the mods, loads their configs,
// registers a few vanilla items, posts common setup and answers the anvil's repair question.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import welritec.core.WelriTec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class Host {
	public static void start(Path gameDir, List<String> modClasses) throws IOException, ReflectiveOperationException {
		FMLPaths.setGameDir(gameDir);
		Files.createDirectories(FMLPaths.CONFIGDIR.get());
		List<String> mods = new ArrayList<>(List.of(WelriTec.class.getName()));
		mods.addAll(modClasses);
		for (String name : mods) {
			Class<?> mod = Class.forName(name);
			ModLoadingContext.get().setActiveModId(mod.getAnnotation(Mod.class).value());
			mod.getConstructor().newInstance();
		}
		loadConfigs(false);
		// Vanilla items are created here, after every mod constructor and the first config load.
		// Minecraft instead creates them when its Items class initializes, before any mod is
		// constructed.
		for (String material : List.of("iron_ingot", "diamond", "phantom_membrane", "oak_planks")) {
			register(material, new Item());
		}
		register("iron_pickaxe", new DiggerItem(Tiers.IRON));
		register("diamond_sword", new SwordItem(Tiers.DIAMOND));
		register("iron_chestplate", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE));
		register("diamond_helmet", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET));
		register("elytra", new ElytraItem());
		register("shield", new ShieldItem());
		FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
	}

	/** Reads every mod config file again (creating it when missing) and tells its mod. */
	public static void loadConfigs(boolean reload) {
		for (ModConfig config : ModLoadingContext.get().getConfigs()) {
			config.load(FMLPaths.CONFIGDIR.get());
			FMLJavaModLoadingContext.get().getModEventBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
		}
	}

	/** Whether the anvil lets the material repair the item, as the item's own rule answers. */
	public static boolean anvil(String item, String material) {
		Item tool = ForgeRegistries.ITEMS.getValue(new ResourceLocation(item));
		return tool.m_6832_(new ItemStack(tool), new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(material))));
	}

	private static void register(String id, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
	}
}
