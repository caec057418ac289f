// Stand-in for DataFixerUpper's MapCodec: a named JSON field with a default.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public record MapCodec<A>(Codec<A> codec, String name, A defaultValue) {
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}

	public void encode(A value, JsonObject json) {
		// Writes even default values; DataFixerUpper's optionalFieldOf omits them.
		json.add(this.name, this.codec.encode(value));
	}

	public A decode(JsonObject json) {
		JsonElement field = json.get(this.name);
		return field == null ? this.defaultValue : this.codec.decode(field);
	}
}
