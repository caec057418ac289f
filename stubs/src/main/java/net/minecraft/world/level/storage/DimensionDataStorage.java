// Stand-in for Minecraft's data storage: <namespace>/<path>.json through the type's codec.
package net.minecraft.world.level.storage;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
	private final Path folder;
	private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(Path folder) {
		this.folder = folder;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		return (T) this.cache.computeIfAbsent(type, ignored -> {
			Path file = this.file(type);
			try {
				// Reads plain JSON and ignores the type's dataFixType, whereas Minecraft reads
				// compressed NBT and passes it through its data fixers before decoding.
				return Files.exists(file) ? type.codec().decode(JsonParser.parseString(Files.readString(file))) : type.constructor().get();
			} catch (IOException exception) {
				throw new UncheckedIOException(exception);
			}
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void save() throws IOException {
		for (Map.Entry<SavedDataType<?>, SavedData> entry : this.cache.entrySet()) {
			if (!entry.getValue().isDirty()) continue;

			Path file = this.file(entry.getKey());
			Files.createDirectories(file.getParent());
			Files.writeString(file, ((SavedDataType) entry.getKey()).codec().encode(entry.getValue()).toString());
			entry.getValue().setDirty(false);
		}
	}

	private Path file(SavedDataType<?> type) {
		return this.folder.resolve(type.id().namespace()).resolve(type.id().path() + ".json");
	}
}
