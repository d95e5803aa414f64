/*
 * Starts the plugin and holds its shared state in static fields: a handle to the running instance,
 * essence drop odds for blocks and mobs, and for each custom enchantment its instance, name, level
 * cost, essence cost and description. onEnable sets the handle first, because each enchantment
 * constructor reads it for its namespaced key, and then builds every enchantment. Next it reopens
 * the server's enchantment registry by reflection and registers each key not yet present. After
 * that it hooks the enchantments and the other listeners into the event system and binds the be
 * command to its executor and tab completer.
 */
package me.N1L8.BetterEnchantments;

import Enchantments.AbateEnchantment;
import Enchantments.BeheadingEnchantment;
import Enchantments.BleedingEnchantment;
import Enchantments.BunnyEnchantment;
import Enchantments.ChippingEnchantment;
import Enchantments.ConfusionEnchantment;
import Enchantments.CounterEnchantment;
import Enchantments.DamagecontrolEnchantment;
import Enchantments.ExperienceEnchantment;
import Enchantments.ExplosionEnchantment;
import Enchantments.GlideEnchantment;
import Enchantments.GlowEnchantment;
import Enchantments.HardenedEnchantment;
import Enchantments.HarmfulEnchantment;
import Enchantments.HasteEnchantment;
import Enchantments.HeavyEnchantment;
import Enchantments.ImmunityEnchantment;
import Enchantments.LastgaspEnchantment;
import Enchantments.LeechEnchantment;
import Enchantments.LightweightEnchantment;
import Enchantments.LuckEnchantment;
import Enchantments.LumberingEnchantment;
import Enchantments.ObliterateEnchantment;
import Enchantments.ParalysisEnchantment;
import Enchantments.RegenerationEnchantment;
import Enchantments.SaturationEnchantment;
import Enchantments.SmeltingEnchantment;
import Enchantments.StormEnchantment;
import Enchantments.StrengthEnchantment;
import Enchantments.TeleportationEnchantment;
import Enchantments.TimberEnchantment;
import Enchantments.WhirlwindEnchantment;
import Enchantments.WrathEnchantment;

import Menu.EventsClass;

import java.lang.reflect.Field;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {

    /**
     * Set in onEnable and read through getPlugin by the enchantment constructors and listeners. It
     * stays null until onEnable runs.
     */
    private static Plugin plugin;

    // Essence drops, 1 chance in N: from blocks
    public static int commondrop = 25;
    /**
     * The odds halve from tier to tier: common at 1 in 25 is 4%, uncommon at 1 in 50 is 2%, and
     * ascended at 1 in 1600 is about 0.06%. These fields are public and not final, so any code can
     * change them at runtime; the values here are only the start-up defaults.
     */
    public static int uncommondrop = 50;
    public static int raredrop = 100;
    public static int epicdrop = 200;
    public static int legendarydrop = 400;
    public static int mythicdrop = 800;
    public static int ascendeddrop = 1600;

    // Essence drops, 1 chance in N: from mobs (a common essence always drops)
    public static int uncommonmobdrop = 3;
    /**
     * Mob odds run from 1 in 3 (about 33%) for uncommon down to 1 in 100 (1%) for ascended, each
     * tier roughly half as likely as the one before.
     */
    public static int raremobdrop = 6;
    public static int epicmobdrop = 12;
    public static int legendarymobdrop = 25;
    public static int mythicmobdrop = 50;
    public static int ascendedmobdrop = 100;

    // Common enchantments: 5 levels & 3 common essence each
    public static GlowEnchantment glowsEnchantment;
    /**
     * Each name becomes the key part of its enchantment's NamespacedKey in onEnable. It must stay
     * lowercase and use only letters, digits, underscores, dots, hyphens or slashes, and changing
     * it changes the key the server registers.
     */
    public static String glowname = "glow";
    /**
     * The costl and coste values are mutable statics like the drop odds, so a change at runtime
     * reaches whatever reads them next.
     */
    public static int glowcostl = 5;
    public static int glowcoste = 3;
    public static String glowdescription = "Makes the entity you hit glow for 10 seconds.";
    /**
     * Each enchantment field stays null until onEnable assigns it. The listeners read these fields
     * on each event, so they are filled before any listener is registered.
     */
    public static ObliterateEnchantment obliterateEnchantment;
    public static String obliteratename = "obliterate";
    public static int obliteratecostl = 5;
    public static int obliteratecoste = 3;
    public static String obliteratedescription = "Chance to knock the entity you hit far away.";
    public static ConfusionEnchantment confusionEnchantment;
    public static String confusionname = "confusion";
    public static int confusioncostl = 5;
    public static int confusioncoste = 3;
    public static String confusiondescription = "Chance to give the one who hits you nausea.";
    public static ExperienceEnchantment experienceEnchantment;
    public static String experiencename = "experience";
    public static int experiencecostl = 5;
    public static int experiencecoste = 3;
    public static String experiencedescription = "Chance to get extra experience when you break a block.";
    public static HasteEnchantment hasteEnchantment;
    public static String hastename = "haste";
    public static int hastecostl = 5;
    public static int hastecoste = 3;
    public static String hastedescription = "Gives you haste when you use the tool.";
    public static HeavyEnchantment heavyEnchantment;
    public static String heavyname = "heavy";
    public static int heavycostl = 5;
    public static int heavycoste = 3;
    public static String heavydescription = "You take less damage but walk slower.";
    public static HardenedEnchantment hardenedEnchantment;
    public static String hardenedname = "hardened";
    public static int hardenedcostl = 5;
    public static int hardenedcoste = 3;
    public static String hardeneddescription = "Gives you haste while you look at obsidian.";

    // Uncommon enchantments: 10 levels & 3 uncommon essence each
    public static AbateEnchantment abateEnchantment;
    public static String abatename = "abate";
    public static int abatecostl = 10;
    public static int abatecoste = 3;
    public static String abatedescription = "Chance to give the entity you hit weakness.";
    public static DamagecontrolEnchantment damagecontrolEnchantment;
    public static String damagecontrolname = "damage_control";
    /**
     * This is the one name with an underscore, which a NamespacedKey key allows.
     */
    public static int damagecontrolcostl = 10;
    public static int damagecontrolcoste = 3;
    public static String damagecontroldescription = "Chance to block the damage you take.";
    public static CounterEnchantment counterEnchantment;
    public static String countername = "counter";
    public static int countercostl = 10;
    public static int countercoste = 3;
    public static String counterdescription = "Chance to block a hit and heal half its damage.";
    public static WrathEnchantment wrathEnchantment;
    public static String wrathname = "wrath";
    public static int wrathcostl = 10;
    public static int wrathcoste = 3;
    public static String wrathdescription = "Deal more damage the lower your health is.";
    public static LuckEnchantment luckEnchantment;
    public static String luckname = "luck";
    public static int luckcostl = 10;
    public static int luckcoste = 3;
    public static String luckdescription = "Chance to find an ore";

    // Rare enchantments: 15 levels & 4 rare essence each
    public static LumberingEnchantment lumberingEnchantment;
    public static String lumberingname = "lumbering";
    public static int lumberingcostl = 15;
    public static int lumberingcoste = 4;
    public static String lumberingdescription = "Chance to drop an extra log when you chop wood.";
    public static HarmfulEnchantment harmfulEnchantment;
    public static String harmfulname = "harmful";
    public static int harmfulcostl = 15;
    public static int harmfulcoste = 4;
    public static String harmfuldescription = "Chance to deal extra damage at the cost of your own health.";
    public static BunnyEnchantment bunnyEnchantment;
    public static String bunnyname = "bunny";
    public static int bunnycostl = 15;
    public static int bunnycoste = 4;
    public static String bunnydescription = "Lets you jump higher.";
    public static WhirlwindEnchantment whirlwindEnchantment;
    public static String whirlwindname = "whirlwind";
    public static int whirlwindcostl = 15;
    public static int whirlwindcoste = 4;
    public static String whirlwinddescription = "Chance to throw the entity you hit back and up into the air.";
    public static ChippingEnchantment chippingEnchantment;
    public static String chippingname = "chipping";
    public static int chippingcostl = 15;
    public static int chippingcoste = 4;
    public static String chippingdescription = "Chance to make the entity you hit lose health over time.";

    // Epic enchantments: 20 levels & 4 epic essence each
    public static ParalysisEnchantment paralysisEnchantment;
    public static String paralysisname = "paralysis";
    public static int paralysiscostl = 20;
    public static int paralysiscoste = 4;
    public static String paralysisdescription = "Chance to stop the entity you hit from moving.";
    public static SmeltingEnchantment smeltingEnchantment;
    public static String smeltingname = "smelting";
    public static int smeltingcostl = 20;
    public static int smeltingcoste = 4;
    public static String smeltingdescription = "Mined iron and gold ore drop as ingots.";
    public static TimberEnchantment timberEnchantment;
    public static String timbername = "timber";
    public static int timbercostl = 20;
    public static int timbercoste = 4;
    public static String timberdescription = "Fells the whole tree when you chop a log.";
    public static LeechEnchantment leechEnchantment;
    public static String leechname = "leech";
    public static int leechcostl = 20;
    public static int leechcoste = 4;
    public static String leechdescription = "Chance to heal yourself when you hit.";
    public static SaturationEnchantment saturationEnchantment;
    public static String saturationname = "saturation";
    public static int saturationcostl = 20;
    public static int saturationcoste = 4;
    public static String saturationdescription = "Chance to restore your hunger when you hit.";

    // Legendary enchantments: 25 levels & 5 legendary essence each
    public static BleedingEnchantment bleedingEnchantment;
    public static String bleedingname = "bleeding";
    public static int bleedingcostl = 25;
    public static int bleedingcoste = 5;
    public static String bleedingdescription = "Chance to wither the entity you hit.";
    public static ImmunityEnchantment immunityEnchantment;
    public static String immunityname = "immunity";
    public static int immunitycostl = 25;
    public static int immunitycoste = 5;
    public static String immunitydescription = "Chance to become immune to damage when a hit brings you low.";
    public static LightweightEnchantment lightweightEnchantment;
    public static String lightweightname = "lightweight";
    public static int lightweightcostl = 25;
    public static int lightweightcoste = 5;
    public static String lightweightdescription = "You walk faster while you hold the weapon.";
    public static BeheadingEnchantment beheadingEnchantment;
    public static String beheadingname = "beheading";
    public static int beheadingcostl = 25;
    public static int beheadingcoste = 5;
    public static String beheadingdescription = "Players you kill drop their head.";
    public static ExplosionEnchantment explosionEnchantment;
    /**
     * Besides naming the key, ExplosionEnchantment uses this string as the metadata key it puts on
     * arrows from an enchanted bow and checks when they land.
     */
    public static String explosionname = "explosion";
    public static int explosioncostl = 25;
    public static int explosioncoste = 5;
    public static String explosiondescription = "Your arrows explode where they land.";

    // Mythic enchantments: 30 levels & 5 mythic essence each
    public static RegenerationEnchantment regenerationEnchantment;
    public static String regenerationname = "regeneration";
    public static int regenerationcostl = 30;
    public static int regenerationcoste = 5;
    public static String regenerationdescription = "You regenerate health while you wear it.";
    public static StormEnchantment stormEnchantment;
    public static String stormname = "storm";
    public static int stormcostl = 30;
    public static int stormcoste = 5;
    public static String stormdescription = "Your arrows strike lightning where they land.";
    public static LastgaspEnchantment lastgaspEnchantment;
    public static String lastgaspname = "lastgasp";
    public static int lastgaspcostl = 30;
    public static int lastgaspcoste = 5;
    public static String lastgaspdescription = "Chance to survive a killing blow for ten more seconds.";
    public static TeleportationEnchantment teleportationEnchantment;
    /**
     * TeleportationEnchantment also uses this string as the metadata key that marks arrows shot
     * from an enchanted bow.
     */
    public static String teleportationname = "teleportation";
    public static int teleportationcostl = 30;
    public static int teleportationcoste = 5;
    public static String teleportationdescription = "Teleports you to where your arrow lands.";
    public static StrengthEnchantment strengthEnchantment;
    public static String strengthname = "strength";
    public static int strengthcostl = 30;
    public static int strengthcoste = 5;
    public static String strengthdescription = "Gives you strength while you hold the axe.";

    // Ascended enchantments: 40 levels & 6 ascended essence each
    public static GlideEnchantment glideEnchantment;
    public static String glidename = "glide";
    public static int glidecostl = 40;
    public static int glidecoste = 6;
    public static String glidedescription = "Makes you fall slowly.";

    /**
     * Gives static access to the running instance for code with no plugin reference, and returns
     * null before onEnable.
     */
    public static Plugin getPlugin() {
        return plugin;
    }

    @Override
    public void onEnable() {
        // This must run first, because each enchantment constructor below builds a NamespacedKey
        // from getPlugin(), which would otherwise be null.
        plugin = this;

        // Each instance is kept in its static field so its listener can find its own key and read
        // levels. The name passed in becomes the key under this plugin's namespace, here glow.
        glowsEnchantment = new GlowEnchantment(glowname);
        obliterateEnchantment = new ObliterateEnchantment(obliteratename);
        confusionEnchantment = new ConfusionEnchantment(confusionname);
        experienceEnchantment = new ExperienceEnchantment(experiencename);
        hasteEnchantment = new HasteEnchantment(hastename);
        heavyEnchantment = new HeavyEnchantment(heavyname);
        hardenedEnchantment = new HardenedEnchantment(hardenedname);
        abateEnchantment = new AbateEnchantment(abatename);
        damagecontrolEnchantment = new DamagecontrolEnchantment(damagecontrolname);
        counterEnchantment = new CounterEnchantment(countername);
        wrathEnchantment = new WrathEnchantment(wrathname);
        luckEnchantment = new LuckEnchantment(luckname);
        lumberingEnchantment = new LumberingEnchantment(lumberingname);
        harmfulEnchantment = new HarmfulEnchantment(harmfulname);
        bunnyEnchantment = new BunnyEnchantment(bunnyname);
        whirlwindEnchantment = new WhirlwindEnchantment(whirlwindname);
        chippingEnchantment = new ChippingEnchantment(chippingname);
        paralysisEnchantment = new ParalysisEnchantment(paralysisname);
        smeltingEnchantment = new SmeltingEnchantment(smeltingname);
        timberEnchantment = new TimberEnchantment(timbername);
        leechEnchantment = new LeechEnchantment(leechname);
        saturationEnchantment = new SaturationEnchantment(saturationname);
        bleedingEnchantment = new BleedingEnchantment(bleedingname);
        immunityEnchantment = new ImmunityEnchantment(immunityname);
        lightweightEnchantment = new LightweightEnchantment(lightweightname);
        beheadingEnchantment = new BeheadingEnchantment(beheadingname);
        explosionEnchantment = new ExplosionEnchantment(explosionname);
        regenerationEnchantment = new RegenerationEnchantment(regenerationname);
        stormEnchantment = new StormEnchantment(stormname);
        lastgaspEnchantment = new LastgaspEnchantment(lastgaspname);
        teleportationEnchantment = new TeleportationEnchantment(teleportationname);
        strengthEnchantment = new StrengthEnchantment(strengthname);
        glideEnchantment = new GlideEnchantment(glidename);
        // The array holds the same instances as the static fields and drives both loops below. An
        // enchantment left out of it is neither registered with the server nor listened for.
        Enchantment[] enchantments = {
                glowsEnchantment, obliterateEnchantment, confusionEnchantment, experienceEnchantment, hasteEnchantment,
                heavyEnchantment, hardenedEnchantment, abateEnchantment, damagecontrolEnchantment, counterEnchantment,
                wrathEnchantment, luckEnchantment, lumberingEnchantment, harmfulEnchantment, bunnyEnchantment,
                whirlwindEnchantment, chippingEnchantment, paralysisEnchantment, smeltingEnchantment, timberEnchantment,
                leechEnchantment, saturationEnchantment, bleedingEnchantment, immunityEnchantment, lightweightEnchantment,
                beheadingEnchantment, explosionEnchantment, regenerationEnchantment, stormEnchantment, lastgaspEnchantment,
                teleportationEnchantment, strengthEnchantment, glideEnchantment
        };

        // The server closes its enchantment registry once started: reopen it to add ours
        try {
            // acceptingNew is a non-public static flag on Enchantment that registerEnchantment
            // checks. getDeclaredField reaches it by name, and setAccessible lifts the access
            // check.
            Field acceptingNew = Enchantment.class.getDeclaredField("acceptingNew");
            acceptingNew.setAccessible(true);
            // The receiver is null because the field is static. Setting it to true lets
            // registerEnchantment accept new entries.
            acceptingNew.set(null, true);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as the field being absent or not accessible, ends
            // onEnable here, before any enchantment is registered or any listener is hooked up.
            throw new IllegalStateException("Cannot open the enchantment registry", e);
        }
        for (Enchantment enchantment : enchantments) {
            // registerEnchantment rejects a key that is already taken, so skipping known keys
            // keeps a second enable from failing. In that case the registry keeps its existing
            // instance, and the new one in the static field is not registered.
            if (Enchantment.getByKey(enchantment.getKey()) == null) { // a re-enable finds it still registered
                Enchantment.registerEnchantment(enchantment);
            }
        }

        // Resources and EventsClass are registered before the enchantment listeners. All handlers
        // are registered to this plugin, so they are removed when it is disabled.
        getServer().getPluginManager().registerEvents(new Resources(), this);
        getServer().getPluginManager().registerEvents(new EventsClass(), this);
        for (Enchantment enchantment : enchantments) {
            // The cast needs every array entry to implement Listener. An entry that does not
            // throws ClassCastException and stops onEnable partway, with the earlier listeners
            // already registered.
            getServer().getPluginManager().registerEvents((Listener) enchantment, this);
        }
        // getCommand returns null for a command not declared in the plugin's plugin.yml. The be
        // command must be declared there, or this line throws NullPointerException before the tab
        // completer is set.
        getCommand("be").setExecutor(new Commands());
        getCommand("be").setTabCompleter(new TabCompletion());
    }
}
