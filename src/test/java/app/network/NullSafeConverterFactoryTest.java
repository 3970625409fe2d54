/*
 * Builds a Retrofit body converter for Map<String, Integer> with NullSafeConverterFactory ahead of
 * Gson. It checks that an empty body and a value of the wrong type both convert to null, while
 * valid JSON still parses.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.annotation.Annotation;
import java.util.Map;

import com.google.gson.reflect.TypeToken;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The server's empty or ill-formed answers reach the app's callers as null, not as a crash. */
public class NullSafeConverterFactoryTest {

    /**
     * Retrofit asks factories in the order they are added, so NullSafeConverterFactory is offered
     * the type first. The anonymous TypeToken keeps the generic Map type, and the base URL is only
     * required by build().
     */
    private final Converter<ResponseBody, Object> converter = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(new NullSafeConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .responseBodyConverter(new TypeToken<Map<String, Integer>>() { }.getType(), new Annotation[0]);

    private static ResponseBody json(String text) {
        return ResponseBody.create(text, MediaType.get("application/json"));
    }

    @Test
    public void emptyAndMalformedBodiesBecomeNullAndGoodOnesParse() throws Exception {
        // "many" cannot be read as an Integer, so the second body is ill-formed for this type and
        // must give null; Map.of equality compares entries only.
        assertNull(converter.convert(json("")));
        assertNull(converter.convert(json("{\"count\":\"many\"}")));
        assertEquals(Map.of("count", 3), converter.convert(json("{\"count\":3}")));
    }
}
