package app.crypto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite, under its name. The library's own class cannot
 * take these messages: their message-info strings are blank. A message's fields are its own
 * instance fields, numbered 1..n in declaration order; int fields are varints, ByteString and
 * message fields are length-delimited, and the wire format is handed on to protobuf-javalite.
 */
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>> {
    private static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaults = new ConcurrentHashMap<>();

    protected static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    /** The message info: the fields of the message, in field-number order. */
    protected static Object newMessageInfo(GeneratedMessageLite<?, ?> defaultInstance, String info, Object[] objects) {
        // The info string and objects array are ignored and a Field[] of the class's instance
        // fields is returned, whereas protobuf-lite reads field numbers and types from the info
        // string.
        List<Field> fields = new ArrayList<>();
        for (Field field : defaultInstance.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields.toArray(new Field[0]);
    }

    protected abstract Object dynamicMethod(int method, Object arg1, Object arg2);

    final Field[] fields() {
        return (Field[]) dynamicMethod(MethodToInvoke.BUILD_MESSAGE_INFO, null, null);
    }

    @SuppressWarnings("unchecked")
    protected final B createBuilder() {
        return (B) dynamicMethod(MethodToInvoke.NEW_BUILDER, null, null);
    }

    public final byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            Field[] fields = fields();
            for (int i = 0; i < fields.length; i++) {
                Object value = fields[i].get(this);
                if (value instanceof Integer && (Integer) value != 0) {
                    out.writeInt32(i + 1, (Integer) value);
                } else if (value instanceof ByteString && ((ByteString) value).size() > 0) {
                    out.writeBytes(i + 1, (ByteString) value);
                } else if (value instanceof GeneratedMessageLite) {
                    out.writeByteArray(i + 1, ((GeneratedMessageLite<?, ?>) value).toByteArray());
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public final ByteString toByteString() {
        return ByteString.copyFrom(toByteArray());
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, ByteString data) {
        try {
            return parse(defaultInstance, data.toByteArray());
        } catch (IOException | ReflectiveOperationException e) {
            // Malformed input comes out as the unchecked IllegalArgumentException, where generated
            // protobuf parseFrom methods throw the checked InvalidProtocolBufferException.
            throw new IllegalArgumentException("Invalid message", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends GeneratedMessageLite<T, ?>> T parse(T defaultInstance, byte[] bytes) throws IOException, ReflectiveOperationException {
        T message = (T) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        Field[] fields = message.fields();
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        // Tags with an unknown number or an unexpected wire type are skipped and lost, while
        // protobuf-lite keeps them as unknown fields and writes them back out.
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int number = WireFormat.getTagFieldNumber(tag);
            Class<?> type = number >= 1 && number <= fields.length ? fields[number - 1].getType() : null;
            int wireType = type == int.class ? WireFormat.WIRETYPE_VARINT : WireFormat.WIRETYPE_LENGTH_DELIMITED;
            if (type == null || WireFormat.getTagWireType(tag) != wireType) {
                in.skipField(tag);
            } else if (type == int.class) {
                fields[number - 1].setInt(message, in.readInt32());
            } else if (type == ByteString.class) {
                fields[number - 1].set(message, in.readBytes());
            } else {
                Class.forName(type.getName(), true, type.getClassLoader());
                fields[number - 1].set(message, parse((GeneratedMessageLite) defaults.get(type), in.readByteArray()));
            }
        }
        return message;
    }

    /** Builder base: the first change copies the message it started from. */
    public abstract static class Builder<M extends GeneratedMessageLite<M, B>, B extends Builder<M, B>> {
        protected M instance;
        private boolean copied;

        protected Builder(M defaultInstance) {
            this.instance = defaultInstance;
        }

        @SuppressWarnings("unchecked")
        protected final void copyOnWrite() {
            if (copied) {
                return;
            }
            M copy = (M) instance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
            try {
                for (Field field : instance.fields()) {
                    field.set(copy, field.get(instance));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            instance = copy;
            copied = true;
        }

        public final M build() {
            copied = false;
            return instance;
        }
    }

    /** Parser of one message type. */
    public static final class DefaultInstanceBasedParser<M extends GeneratedMessageLite<M, ?>> implements Parser<M> {
        private final M defaultInstance;

        public DefaultInstanceBasedParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public M parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(defaultInstance, data);
        }
    }

    /** The methods of dynamicMethod(int, Object, Object), numbered from 1. */
    public static final class MethodToInvoke {
        /**
         * Plain int constants, where the library has a MethodToInvoke enum; values() returns these
         * numbers rather than enum constants.
         */
        public static final int NEW_MUTABLE_INSTANCE = 1;
        public static final int NEW_BUILDER = 2;
        public static final int BUILD_MESSAGE_INFO = 3;
        public static final int GET_DEFAULT_INSTANCE = 4;
        public static final int GET_PARSER = 5;
        public static final int GET_MEMOIZED_IS_INITIALIZED = 6;
        public static final int SET_MEMOIZED_IS_INITIALIZED = 7;

        public static int[] values() {
            return new int[]{NEW_MUTABLE_INSTANCE, NEW_BUILDER, BUILD_MESSAGE_INFO, GET_DEFAULT_INSTANCE, GET_PARSER,
                    GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED};
        }
    }
}
