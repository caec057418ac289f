/*
 * Runs the mod end to end through the host in Main: each test starts a host on a JUnit temporary
 * world folder, plays typed lines (a command, "type N TEXT", "click N", or an empty line) and
 * searches what the host printed for screen, widget and chat lines. The printed buffer is shared
 * by every start within a test and emptied at each start. The world folder stays the same across
 * the starts of one test, which is how saving is checked. Some tests skip the screen, sending
 * SetHopperSpeedPayload directly or reading HopperSpeedState from the server.
 */
package hk27472.hastyhoppers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hk27472.hastyhoppers.network.SetHopperSpeedPayload;
import hk27472.hastyhoppers.state.HopperSpeedState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HastyHoppersTest {
	@TempDir
	Path world;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private Main start(String options, String... lines) throws Exception {
		this.printed.reset();
		// With no options the joined string is " --world DIR"; trim drops the leading space so
		// split gives no empty first argument. The world path must contain no spaces, because the
		// arguments are split on single spaces.
		Main game = new Main(new PrintStream(this.printed, true), (options + " --world " + this.world).trim().split(" "));
		for (String line : lines) game.play(line);
		return game;
	}

	private void assertPrinted(String... texts) {
		for (String text : texts) assertTrue(this.printed.toString().contains(text), text);
	}

	@Test
	void loadsTheModFromFabricModJson() throws Exception {
		// The test expects the initializer's message on standard error rather than on the host's
		// stream, so System.err is captured only around the start.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		this.start("");
		System.setErr(err);
		assertTrue(log.toString().contains("Initialized HastyHoppers"));
		this.assertPrinted("entrypoint hk27472.hastyhoppers.client.HastyHoppersClient", "HopperBlockEntityMixin loaded");
	}

	@Test
	void commandOpensTheScreenWithTheWorldsValues() throws Exception {
		this.start("", "/hastyhoppers");
		this.assertPrinted("[screen] Rate: 1 item / 8 ticks.", "[0] Cooldown ticks: 8", "[3] Items per transfer: 1");
	}

	@Test
	void screenButtonsStepResetSaveAndClose() throws Exception {
		this.start("", "/hastyhoppers", "click 1", "click 5", "click 7", "click 6", "click 8");
		String shown = this.printed.toString();
		this.assertPrinted("[0] Cooldown ticks: 7", "[3] Items per transfer: 2", "[screen] closed");
		// The default rate also shows when the screen first opens, so comparing lastIndexOf with
		// the save message's indexOf requires that rate to be shown again after saving.
		assertTrue(shown.lastIndexOf("Rate: 1 item / 8 ticks.") > shown.indexOf("[screen] Saved 2 items every 7 ticks."));
	}

	@Test
	void serverStoresTheValuesAndAnswers() throws Exception {
		Main game = this.start("", "/hastyhoppers", "type 0 4", "type 3 3", "click 7");
		String shown = this.printed.toString();
		// Searching from the chat line's position finds the field showing 4 only in a render after
		// the server's answer. If either text is missing the result is -1 and the check fails.
		assertTrue(shown.indexOf("[0] Cooldown ticks: 4", shown.indexOf("[chat] Hoppers now move up to 3 items every 4 ticks.")) > 0);
		assertEquals(3, HopperSpeedState.get(game.server).transferAmount());
	}

	@Test
	void valuesAreKeptWithTheWorld() throws Exception {
		// stop() saves the world before the second host reads the same folder.
		this.start("", "/hastyhoppers", "type 0 4", "type 3 3", "click 7").stop();
		this.start("", "/hastyhoppers");
		this.assertPrinted("[0] Cooldown ticks: 4", "[3] Items per transfer: 3");
	}

	@Test
	void onlyTheOwnerOrAnOperatorChangesHopperSpeed() throws Exception {
		Main game = this.start("--multiplayer", "/hastyhoppers");
		ClientPlayNetworking.send(new SetHopperSpeedPayload(4, 3));
		// An empty line presses nothing but still delivers the queued payload and prints the chat.
		game.play("");
		this.assertPrinted("[chat] Unknown command: hastyhoppers", "[chat] You do not have permission");
		assertEquals(8, HopperSpeedState.get(game.server).cooldownTicks());
		this.start("--multiplayer --op", "/hastyhoppers");
		this.assertPrinted("[0] Cooldown ticks: 8");
	}

	@Test
	void modMissingOnTheClientOrTheServer() throws Exception {
		this.start("--vanilla-client", "/hastyhoppers");
		this.assertPrinted("[chat] Install HastyHoppers on your client");
		Main game = this.start("", "/hastyhoppers");
		ServerPlayNetworking.unregisterGlobalReceiver(SetHopperSpeedPayload.TYPE);
		game.play("click 7");
		this.assertPrinted("[screen] The server is not accepting");
	}

	@Test
	void valuesAreClampedTo1Through64() throws Exception {
		Main game = this.start("", "/hastyhoppers", "type 0 64", "click 2", "type 3 1", "click 4");
		// The newline and the next widget index pin the exact value with no ", inactive" suffix,
		// so 640 or an inactive field would not match.
		this.assertPrinted("[0] Cooldown ticks: 64\n[1]", "[3] Items per transfer: 1\n[4]");
		ClientPlayNetworking.send(new SetHopperSpeedPayload(0, 99));
		game.play("");
		this.assertPrinted("[chat] Hoppers now move up to 64 items every 1 tick.");
	}

	@Test
	void badFieldTurnsSaveInactive() throws Exception {
		this.start("", "/hastyhoppers", "type 0 abc", "type 0 8", "type 3 1000", "click 7");
		this.assertPrinted("[3] Items per transfer: 100\n", "[screen] Rate: enter values 1-64.");
		// Four pieces means three "Save, inactive" lines, one from each render after typing abc,
		// after typing 1000, and after the click. Button.onPress does nothing while inactive, so
		// the click sends nothing. Typing 8 makes Save active again in between.
		assertEquals(4, this.printed.toString().split("Save, inactive").length);
		assertFalse(this.printed.toString().contains("[chat]"));
	}

	@Test
	void savedFileLackingAFieldReadsItsDefault() throws Exception {
		Path file = this.world.resolve("data/hastyhoppers/hopper_speed.json");
		Files.createDirectories(file.getParent());
		Files.writeString(file, "{\"cooldown_ticks\": 5}");
		this.start("", "/hastyhoppers");
		this.assertPrinted("[0] Cooldown ticks: 5", "[3] Items per transfer: 1");
	}
}
