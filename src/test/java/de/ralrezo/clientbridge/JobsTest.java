package de.ralrezo.clientbridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives one stand-in server, in the JVM that Surefire gives this class alone, through its console lines.
 */
class JobsTest {
    private static final MinecraftServer server = new MinecraftServer();
    private static final Path CONFIG = Path.of("config", "clientbridge.json");
    private static final String VERSION = "1.0.0-beta.4";

    @BeforeAll
    static void start() throws Exception {
        server.start();
    }

    /**
     * Every test starts from {}, so no setting written by one test reaches the next.
     */
    @BeforeEach
    void defaultConfig() throws IOException {
        config("{}");
    }

    /**
     * The file is written before load because load reads it; tests call this between console
     * lines, and later lines see the new settings.
     */
    private static void config(String json) throws IOException {
        Files.writeString(CONFIG, json);
        ConfigManager.load();
    }

    /** Runs console lines and gives back what the server printed. */
    private static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stub server prints everything, caught exceptions included, through System.out, so
        // this buffer gets all output of the lines; finally restores the console for later tests.
        System.setOut(new PrintStream(printed, true));
        try {
            Stream.of(lines).forEach(server::handle);
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    private static String mod(String id) {
        return "{\"id\":\"" + id + "\",\"version\":\"1.0\",\"name\":\"" + id + "\",\"description\":\"about " + id + "\",\"authors\":[\"me\"]}";
    }

    /** Writes the mod list of a client with clientbridge at the given version, and names the file. */
    private static String modList(String file, String version, String... mods) throws IOException {
        // Only the version field of mod("clientbridge") contains "1.0", so replace sets it:
        // version "1.0.0-beta.3" gives "version":"1.0.0-beta.3".
        Files.writeString(Path.of(file), "[" + String.join(",", Stream.concat(Stream.of(mod("clientbridge").replace("1.0", version)), Stream.of(mods)).toList()) + "]");
        return file;
    }

    private static String ids(int from, int to, String delimiter) {
        return IntStream.range(from, to).mapToObj(i -> "m" + i).collect(Collectors.joining(delimiter));
    }

    /**
     * Searches depth first, a component before the texts appended to it, for the first one whose
     * own text equals own, giving null if none does; every component met must be a class_5250.
     */
    private static class_5250 part(class_2561 text, String own) {
        class_5250 mutable = (class_5250) text;
        return mutable.text.equals(own) ? mutable : mutable.siblings.stream()
                .map(sibling -> part(sibling, own)).filter(found -> found != null).findFirst().orElse(null);
    }

    @Test
    void clientSendsItsModsWithoutBuiltinAndFabricOnesNestedOnesAsChildren() throws IOException {
        Files.writeString(Path.of("anna.json"), """
                [{"id":"clientbridge","version":"1.0.0-beta.4","name":"ClientBridge","authors":["me"]},
                 {"id":"minecraft","version":"1.21.5","name":"Minecraft","type":"builtin"},
                 {"id":"fabric-api","version":"0.1","name":"Fabric API","authors":["FabricMC"]},
                 {"id":"modmenu","version":"1.0","name":"Mod Menu","authors":["FabricMC","Prospector"],
                  "jars":[{"id":"placeholder","version":"1.0","name":"Placeholder"}]}]""");
        run("join anna anna.json");
        ModdedPlayer anna = ClientBridgeMod.getModdedPlayers().get(server.player("anna").method_5667());
        // Only clientbridge and modmenu stay, in file order: the builtin minecraft entry and
        // fabric-api are left out, and placeholder, from modmenu's jars, shows only as its child.
        assertEquals(List.of("clientbridge", "modmenu"), anna.getMods().stream().map(mod -> mod.id).toList());
        assertEquals(List.of("placeholder"), anna.getMods().get(1).children.stream().map(mod -> mod.id).toList());
    }

    @Test
    void outdatedClientIsKickedAndNewerOneStays() throws IOException {
        // beta.3 is below the required 1.0.0-beta.4, so otto is kicked with a message naming that
        // version; the release 1.0.0 ranks above the pre-release and nora stays.
        String printed = run("join otto " + modList("otto.json", "1.0.0-beta.3"), "join nora " + modList("nora.json", "1.0.0"));
        assertTrue(printed.contains("otto lost connection: Deine Version von ClientBridge ist zu alt.\n\nBitte nutze Version 1.0.0-beta.4 oder neuer!"));
        assertFalse(printed.contains("nora lost connection"));
    }

    @Test
    void forbiddenModKicksAndOperatorsAreToldButOperatorStays() throws IOException {
        config("{\"blacklist\":[\"xray\"]}");
        // op runs before olga joins, so she stays despite xray; fred is kicked naming only xray,
        // and olga's notice carries the forbidden list as hover text, which print adds below,
        // indented four spaces.
        String printed = run("op olga", "join olga " + modList("olga.json", VERSION, mod("xray")),
                "join fred " + modList("fred.json", VERSION, mod("xray"), mod("sodium")));
        assertTrue(printed.contains("fred lost connection: Du verwendest verbotene Mods. Entferne diese um zu spielen:\nxray\n"));
        assertTrue(printed.contains("[olga] Der Spieler fred hat versucht den Server mit verbotenen Mods zu betreten!\n"
                + "    Verbotene Mods genutzt:\n     - xray (1.0)\n"));
        assertFalse(printed.contains("olga lost connection"));
    }

    @Test
    void playerWithoutTheModIsKickedAtTick200EvenIfHeHadItBefore() throws IOException {
        run("join rita " + modList("rita.json", VERSION), "leave rita");
        // Joins without a mod list print nothing through 199 ticks; the next tick kicks paul and
        // rita, whose earlier join with the mod stops counting once she left, and tells the
        // operator otis.
        assertEquals("", run("op otis", "join otis", "join paul", "join rita", "tick 199"));
        String printed = run("tick 1");
        assertTrue(printed.contains("paul lost connection: Bitte installiere den ClientBridge Mod!\n"));
        assertTrue(printed.contains("rita lost connection: Bitte installiere den ClientBridge Mod!\n"));
        assertTrue(printed.contains("[otis] Der Spieler paul hat versucht den Server ohne ClientBridge zu betreten!\n"));
        assertFalse(printed.contains("otis lost connection"));
    }

    @Test
    void modsCommandColoursModsByWhitelistAndBlacklist() throws IOException {
        run("op owen", "join owen", "join mia " + modList("mia.json", VERSION, mod("good"), mod("bad"), mod("other")));
        // Changed only after mia joined, so she was not checked against it; the command below
        // reads the new lists.
        config("{\"whitelist\":[\"good\"],\"blacklist\":[\"bad\"]}");
        run("as owen mods mia");
        // owen has been sent nothing before, so message 0 is the list, sorted alphabetically
        // rather than in file order.
        class_2561 list = server.player("owen").messages.get(0);
        assertEquals("Alle Mods von mia:\n - bad (bad, v1.0)\n - clientbridge (clientbridge, v1.0.0-beta.4)\n"
                + " - good (good, v1.0)\n - other (other, v1.0)", list.getString());
        // Blacklisted, whitelisted and other mods each get a format of their own, and the hovers
        // hold the descriptions in listing order.
        assertEquals(List.of(class_124.field_1061), part(list, "bad ").style.formats());
        assertEquals(List.of(class_124.field_1060), part(list, "good ").style.formats());
        assertEquals(List.of(class_124.field_1065), part(list, "other ").style.formats());
        assertEquals(List.of("about bad", "about clientbridge", "about good", "about other"),
                ((class_5250) list).hovers().map(class_2561::getString).toList());
    }

    @Test
    void missingConfigIsWrittenWithDefaults() throws IOException {
        Files.delete(CONFIG);
        ConfigManager.load();
        assertEquals("{\n  \"whitelist\": [],\n  \"blacklist\": [],\n  \"onlyWhitelistedMods\": false,\n"
                + "  \"kickClientsWithoutThisMod\": true\n}", Files.readString(CONFIG));
    }

    @Test
    void whitelistOnlyForbidsTheRestAndClientBridgeIsNeverForbidden() throws IOException {
        config("{\"onlyWhitelistedMods\":true,\"whitelist\":[\"sodium\"]}");
        String printed = run("join wim " + modList("wim.json", VERSION, mod("sodium"), mod("xray")));
        // onlyWhitelistedMods forbids all but sodium, yet only xray is named: clientbridge is
        // never forbidden, and a blacklist naming it still lets bea stay.
        assertTrue(printed.contains("wim lost connection: Du verwendest verbotene Mods. Entferne diese um zu spielen:\nxray\n"));
        config("{\"blacklist\":[\"clientbridge\"]}");
        assertFalse(run("join bea " + modList("bea.json", VERSION)).contains("lost connection"));
    }

    @Test
    void longListsNameFifteenForbiddenAndShowThirtyMods() throws IOException {
        String[] mods = IntStream.range(10, 42).mapToObj(i -> mod("m" + i)).toArray(String[]::new);
        config("{\"blacklist\":[\"" + ids(10, 27, "\",\"") + "\"]}");
        String printed = run("op max", "join max " + modList("max.json", VERSION, mods), "join kim " + modList("kim.json", VERSION, mods));
        // Of 32 mods, m10 to m41, the seventeen blacklisted ones, m10 to m26, give fifteen names,
        // m10 to m24, and a count of the other two.
        assertTrue(printed.contains("kim lost connection: Du verwendest verbotene Mods. Entferne diese um zu spielen:\n"
                + ids(10, 25, ", ") + ",\nund 2 weitere...\n"));
        printed = run("as max mods max");
        // max's 33 mods sort as clientbridge, then m10 to m41; thirty are shown, up to m38, and
        // the last three, m39 to m41, go into the hover printed at the end.
        assertTrue(printed.contains(" - m38 (m38, v1.0)\nUnd 3 weitere...\n"));
        assertTrue(printed.endsWith("    Weitere Mods:\n     - m39 (m39, v1.0)\n     - m40 (m40, v1.0)\n     - m41 (m41, v1.0)\n"));
    }

    @Test
    void modsCommandAnswersConsoleNonOperatorAndUnknownPlayer() throws IOException {
        run("op ute", "join ute", "join carl " + modList("carl.json", VERSION));
        // The console passes the permission check but is no player; carl, no operator, finds no
        // such command; ute joined without a mod list, so nothing is known about her.
        assertEquals("Dieser Befehl kann nur von einem Spieler ausgeführt werden.\n", run("mods carl"));
        assertTrue(run("as carl mods ute").startsWith("[carl] Unknown or incomplete command"));
        assertEquals("[ute] Über den angegebenen Nutzer sind keine Informationen bekannt!\n", run("as ute mods ute"));
    }

    @Test
    void unreadableConfigGivesDefaultsAndPlayerWhoLeftIsNotKicked() throws IOException {
        config("{\"blacklist\":[\"xray\"]}");
        // A truncated file gives the defaults, an empty blacklist, and does not keep the xray list
        // loaded just before.
        config("{\"blacklist\":[\"xray\"");
        assertTrue(ConfigManager.get().getBlacklist().isEmpty());
        run("join lea", "tick 100", "leave lea");
        // lea leaves after 100 ticks, so the next 100 kick no one even though 200 ticks pass in
        // all.
        assertFalse(run("tick 100").contains("lea lost connection"));
    }
}
