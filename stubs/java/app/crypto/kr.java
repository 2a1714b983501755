package app.crypto;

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
 * Stand-in for the protobuf-lite message base class (renamed). A message's fields are its own
 * instance fields, numbered 1..n in declaration order (the first commit's message-info strings are
 * blank); int fields are varints, jG and message fields are length-delimited, and the wire format
 * is handed on to protobuf-javalite.
 */
public abstract class kr<M extends kr<M, B>, B extends kr.If<M, B>> {
    private static final Map<Class<?>, kr<?, ?>> defaults = new ConcurrentHashMap<>();

    protected static <T extends kr<?, ?>> void ˋ(Class<T> type, T defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    /** The message info: the fields of the message, in field-number order. */
    protected static Object ॱ(kr<?, ?> defaultInstance, String info, Object[] objects) {
        List<Field> fields = new ArrayList<>();
        for (Field field : defaultInstance.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields.toArray(new Field[0]);
    }

    protected abstract Object ˊ(int method, Object arg1, Object arg2);

    final Field[] fields() {
        return (Field[]) ˊ(u131.ˏ, null, null);
    }

    @SuppressWarnings("unchecked")
    protected final B ͺ() {
        return (B) ˊ(u131.ˋ, null, null);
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
                } else if (value instanceof jG && ((jG) value).size() > 0) {
                    out.writeByteArray(i + 1, ((jG) value).toByteArray());
                } else if (value instanceof kr) {
                    out.writeByteArray(i + 1, ((kr<?, ?>) value).toByteArray());
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public final jG toByteString() {
        return jG.copyFrom(toByteArray());
    }

    protected static <T extends kr<T, ?>> T ˏ(T defaultInstance, jG data) {
        try {
            return parse(defaultInstance, data.toByteArray());
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid message", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends kr<T, ?>> T parse(T defaultInstance, byte[] bytes) throws IOException, ReflectiveOperationException {
        T message = (T) defaultInstance.ˊ(u131.ˊ, null, null);
        Field[] fields = message.fields();
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int number = WireFormat.getTagFieldNumber(tag);
            Class<?> type = number >= 1 && number <= fields.length ? fields[number - 1].getType() : null;
            int wireType = type == int.class ? WireFormat.WIRETYPE_VARINT : WireFormat.WIRETYPE_LENGTH_DELIMITED;
            if (type == null || WireFormat.getTagWireType(tag) != wireType) {
                in.skipField(tag);
            } else if (type == int.class) {
                fields[number - 1].setInt(message, in.readInt32());
            } else if (type == jG.class) {
                fields[number - 1].set(message, jG.copyFrom(in.readByteArray()));
            } else {
                Class.forName(type.getName(), true, type.getClassLoader());
                fields[number - 1].set(message, parse((kr) defaults.get(type), in.readByteArray()));
            }
        }
        return message;
    }

    /** Builder base: the first change copies the message it started from. */
    public abstract static class If<M extends kr<M, B>, B extends If<M, B>> {
        protected M ˋ;
        private boolean copied;

        protected If(M defaultInstance) {
            this.ˋ = defaultInstance;
        }

        @SuppressWarnings("unchecked")
        protected final void ˊ() {
            if (copied) {
                return;
            }
            M copy = (M) ˋ.ˊ(u131.ˊ, null, null);
            try {
                for (Field field : ˋ.fields()) {
                    field.set(copy, field.get(ˋ));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            ˋ = copy;
            copied = true;
        }

        public final M build() {
            copied = false;
            return ˋ;
        }
    }

    /** Parser of one message type. */
    public static final class u269<M extends kr<M, ?>> implements ln<M> {
        private final M defaultInstance;

        public u269(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public M parseFrom(jG data) {
            return ˏ(defaultInstance, data);
        }
    }

    /** The methods of ˊ(int, Object, Object). */
    public static final class u131 {
        public static final int ˊ = 1;
        public static final int ˋ = 2;
        public static final int ˏ = 3;
        public static final int ʼ = 4;
        public static final int ᐝ = 5;
        public static final int ॱ = 6;
        public static final int ˎ = 7;

        public static int[] ˎ() {
            return new int[]{ˊ, ˋ, ˏ, ʼ, ᐝ, ॱ, ˎ};
        }
    }
}
