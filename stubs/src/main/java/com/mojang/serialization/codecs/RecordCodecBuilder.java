// Stand-in for DataFixerUpper's RecordCodecBuilder: an object's fields as a JSON object.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	private void encode(O value, JsonObject json) {
		this.field.encode(this.getter.apply(value), json);
	}

	public static final class Instance<O> {
		/**
		 * Takes exactly two fields; DataFixerUpper's group accepts one to sixteen.
		 */
		public <F1, F2> Group<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
			return new Group<>(first, second);
		}
	}

	public record Group<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
		public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
			return new Codec<>() {
				@Override
				public JsonElement encode(O value) {
					JsonObject json = new JsonObject();
					Group.this.first.encode(value, json);
					Group.this.second.encode(value, json);
					return json;
				}

				@Override
				public O decode(JsonElement json) {
					// A non-object input throws here, where DataFixerUpper reports an error
					// result.
					JsonObject object = json.getAsJsonObject();
					return constructor.apply(Group.this.first.field.decode(object), Group.this.second.field.decode(object));
				}
			};
		}
	}
}
