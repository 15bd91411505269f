/* Small working replacement of TypeBuilder (ikidou.reflect), written from the app's calls: builds a
 * java.lang.reflect.Type such as ArrayList<Bean> for Gson from a raw class and its type arguments. */
package ikidou.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class TypeBuilder {

    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw) {
        this.raw = raw;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw);
    }

    /**
     * Only a plain Class can be added as an argument. The library's beginSubType and endSubType,
     * which nest one parameterized type inside another, are not provided here, so a type such as
     * List<Result<String>> can't be built with this stub.
     */
    public TypeBuilder addTypeParam(Class<?> clazz) {
        args.add(clazz);
        return this;
    }

    /** The raw class itself when no type argument was added, else the parameterized type. */
    public Type build() {
        if (args.isEmpty()) {
            return raw;
        }
        int expected = raw.getTypeParameters().length;
        if (expected != args.size()) {
            throw new IllegalStateException(raw.getName() + " takes " + expected + " type arguments, not " + args.size());
        }
        return new ParameterizedTypeImpl(raw, args.toArray(new Type[0]));
    }

    private static final class ParameterizedTypeImpl implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] args;

        ParameterizedTypeImpl(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return raw.getDeclaringClass();
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType other = (ParameterizedType) o;
            return raw.equals(other.getRawType())
                    && Objects.equals(getOwnerType(), other.getOwnerType())
                    && Arrays.equals(args, other.getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(args) ^ raw.hashCode() ^ Objects.hashCode(getOwnerType());
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(raw.getName()).append('<');
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(args[i].getTypeName());
            }
            return sb.append('>').toString();
        }
    }
}
