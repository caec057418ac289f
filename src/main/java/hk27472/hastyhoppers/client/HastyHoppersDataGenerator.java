/*
 * Registered as a data generation entrypoint, but its method is empty, so no data is produced.
 */
package hk27472.hastyhoppers.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class HastyHoppersDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// No datapack content is generated.
	}
}
