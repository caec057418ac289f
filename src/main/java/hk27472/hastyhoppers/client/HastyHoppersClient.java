/*
 * On the client, each open-screen payload from the server opens a new HastyHoppersScreen with the
 * cooldown and transfer values it carries, replacing any screen already shown.
 */
package hk27472.hastyhoppers.client;

import hk27472.hastyhoppers.network.OpenHastyHoppersScreenPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class HastyHoppersClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(OpenHastyHoppersScreenPayload.TYPE, (payload, context) ->
			context.client().setScreen(new HastyHoppersScreen(payload.cooldownTicks(), payload.transferAmount())));
	}
}
