package retrofit2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Supplies the built-in factories; {@link a_2} adds further ones.
 */
public class c_2 {
    /**
     * Adds no factories by default; a_2 supplies one.
     */
    public List b() {
        return Collections.emptyList();
    }

    public List a(Executor executor) {
        return Collections.singletonList((Object) new DefaultCallAdapterFactory(executor));
    }

    public static final class a_2 extends c_2 {
        @Override
        public List a(Executor executor) {
            // Order is kept: Retrofit asks earlier factories first, so CompletableFutureCallAdapterFactory is tried before DefaultCallAdapterFactory.
            return Arrays.asList(new CallAdapter.Factory[]{new CompletableFutureCallAdapterFactory(), new DefaultCallAdapterFactory(executor)});
        }

        @Override
        public List b() {
            return Collections.singletonList((Object) new OptionalConverterFactory());
        }
    }
}
