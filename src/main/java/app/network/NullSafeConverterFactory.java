/*
 * Retrofit converter factory that wraps the next converter in the chain. It returns null instead
 * of failing when the body is empty or holds malformed JSON. It must be registered before the real
 * converter, as RetrofitProvider does with Gson.
 */
package app.network;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullSafeConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Asks Retrofit for the converter after this factory, so this one never wraps itself.
        final Converter<ResponseBody, ?> converter = retrofit.nextResponseBodyConverter(this, type, annotations);
        return body -> convertOrNull(converter, body);
    }

    private static Object convertOrNull(Converter<ResponseBody, ?> converter, ResponseBody body) throws IOException {
        // Only a declared length of 0 counts as empty. An unknown length of -1 still goes to the
        // converter.
        if (body.contentLength() == 0) {
            return null; // here we return null if an empty body is encountered, otherwise call the original converter
        }
        try {
            return converter.convert(body);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
