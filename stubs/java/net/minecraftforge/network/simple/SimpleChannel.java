// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (host API): delivers packets to the player's client in the same process.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<MessageBuilder<?>> messages = new ArrayList<>();
    /**
     * Every message decoded on the receiving side, in order, so a run can show what arrived.
     */
    public final List<Object> received = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public List<Class<?>> messageTypes() {
        return messages.stream().<Class<?>>map(message -> message.type).toList();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /**
     * Encodes the message, decodes it again as the receiving side would and runs its handler there.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> entry = (MessageBuilder<M>) messages.stream()
                .filter(builder -> builder.type == message.getClass())
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        entry.encoder.accept(message, buffer);
        // Encodes into and decodes from one local buffer, so no bytes leave the process and the id
        // is never written.
        M decoded = entry.decoder.apply(buffer);
        received.add(decoded);
        NetworkEvent.Context context = new NetworkEvent.Context(entry.direction, target.player());
        // The handler runs at once on the sending thread with a fresh context, and its
        // packet-handled flag is never read back; Forge sends over the connection and runs
        // consumerMainThread handlers on the receiving side's main thread.
        entry.consumer.accept(decoded, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (channel.messages.stream().anyMatch(other -> other.id == id)) {
                throw new IllegalStateException("Duplicate message id " + id + " on " + channel.name);
            }
            channel.messages.add(this);
        }
    }
}
