package com.eltaro.almentor.rest;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Lets an empty 2xx body arrive as a null body instead of a parse failure ("no course review
 * yet" is answered that way). Any other body goes to the next converter, Gson.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations,
                                                            @NonNull Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return (Converter<ResponseBody, Object>) body -> {
            // A chunked body has no length up front, so the source is also checked; exhausted()
            // only buffers, it leaves the bytes for the delegate.
            if (body.contentLength() == 0 || body.source().exhausted()) {
                body.close();
                return null;
            }
            return delegate.convert(body);
        };
    }
}
