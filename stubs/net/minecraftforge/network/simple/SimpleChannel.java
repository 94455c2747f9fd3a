// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.network.simple;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A versioned packet channel. Messages are registered with a discriminator; sending encodes the
 * discriminator and the message into a {@link FriendlyByteBuf}, which waits in the receiving
 * side's inbox until that side's main thread calls {@link #processInbox(boolean)}, where it is
 * decoded and handled.
 */
public class SimpleChannel {
    private record Registration<M>(Class<M> type, int id, NetworkDirection direction,
                                   BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private record Delivery(SimpleChannel channel, byte[] bytes, NetworkDirection direction, ServerPlayer sender) {}

    /**
     * Both queues are static and shared by every channel in the process, so a packet never leaves
     * the JVM; Forge instead writes it to the network connection, and nothing here runs until
     * processInbox drains the queue.
     */
    private static final Deque<Delivery> TO_CLIENT = new ArrayDeque<>();
    private static final Deque<Delivery> TO_SERVER = new ArrayDeque<>();

    private final ResourceLocation name;
    /**
     * The version and the two accept predicates are only read through accepts; no handshake
     * compares them, whereas Forge checks them when a connection opens and refuses a peer it does
     * not accept.
     */
    private final String version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Integer, Registration<?>> byId = new LinkedHashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepted,
                         Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Whether a remote side's version is accepted by the client (or the server). */
    public boolean accepts(String remoteVersion, boolean onClient) {
        return (onClient ? clientAccepted : serverAccepted).test(remoteVersion);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Encodes the message and queues it for the target's side. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Registration<?> reg = byType.get(message.getClass());
        if (reg == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        if (reg.direction() != null && reg.direction() != target.getDirection()) {
            throw new IllegalStateException(message.getClass().getSimpleName() + " cannot be sent " + target.getDirection());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(reg.id());
        encode(reg, message, buf);
        // The delivery always carries a null sender, so a handler on the server side gets no
        // sending player from its context; in Forge, a packet to the server carries the
        // ServerPlayer that sent it.
        Delivery d = new Delivery(this, buf.toByteArray(), target.getDirection(), null);
        synchronized (SimpleChannel.class) {
            (target.getDirection().toClient() ? TO_CLIENT : TO_SERVER).add(d);
        }
    }

    @SuppressWarnings("unchecked")
    private static <M> void encode(Registration<M> reg, Object message, FriendlyByteBuf buf) {
        reg.encoder().accept((M) message, buf);
    }

    /** Decodes and handles every packet waiting for one side; call on that side's main thread. */
    public static void processInbox(boolean client) {
        while (true) {
            Delivery d;
            synchronized (SimpleChannel.class) {
                d = (client ? TO_CLIENT : TO_SERVER).poll();
            }
            if (d == null) return;
            d.channel().receive(d);
        }
    }

    private void receive(Delivery d) {
        FriendlyByteBuf buf = new FriendlyByteBuf(d.bytes());
        int id = buf.m_130242_();
        Registration<?> reg = byId.get(id);
        if (reg == null) throw new IllegalStateException("Unknown discriminator " + id + " on " + name);
        handle(reg, buf, new NetworkEvent.Context(d.direction(), d.sender()));
    }

    private static <M> void handle(Registration<M> reg, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M message = reg.decoder().apply(buf);
        reg.handler().accept(message, () -> context);
    }

    private <M> void add(Registration<M> reg) {
        if (byId.containsKey(reg.id())) throw new IllegalArgumentException("Duplicate discriminator " + reg.id() + " on " + name);
        byId.put(reg.id(), reg);
        byType.put(reg.type(), reg);
    }

    /** Collects one message's encoder, decoder and handler. */
    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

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

        /** The handler, run on the receiving side's main thread; the packet counts as handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || handler == null) {
                throw new IllegalStateException("Message " + type.getSimpleName() + " needs encoder, decoder and consumer");
            }
            channel.add(new Registration<>(type, id, direction, encoder, decoder, handler));
        }
    }
}
