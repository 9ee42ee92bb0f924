/*
 * Builds a Retrofit client for AsdfastLoremGenerator once, at construction, with Jackson decoding
 * the answers into Lorem. Both public methods go through generate, which runs the call
 * synchronously and returns the answer's text.
 */
package com.solrotor.tortuga.service.impl.lorem.asdfast;

import com.solrotor.tortuga.common.AppConfiguration;
import com.solrotor.tortuga.service.iface.lorem.LoremService;

import java.io.IOException;

import org.springframework.stereotype.Service;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * LoremService that calls the lorem generator at app.lorem-base-url. A failed call or an
 * unsuccessful status is an IOException.
 */
@Service
public class AsdfastLoremService implements LoremService {

    private final AsdfastLoremGenerator generator;

    public AsdfastLoremService(final AppConfiguration appConfiguration) {
        this.generator = new Retrofit.Builder()
                .baseUrl(appConfiguration.getLoremBaseUrl())
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(AsdfastLoremGenerator.class);
    }

    @Override
    public String generateWords(final Integer amount) throws IOException {
        // The amount becomes the requested length, for example 3 for a three-word title.
        return generate(TypeConstants.WORD, amount);
    }

    @Override
    public String generateParagraph(final Boolean htmlTags) throws IOException {
        // No length is given for a paragraph.
        final String text = generate(TypeConstants.PARAGRAPH, null);
        // htmlTags must not be null, because unboxing it would throw NullPointerException; true
        // gives "<p>text</p>".
        return htmlTags ? "<p>" + text + "</p>" : text;
    }

    private String generate(final String type, final Integer length) throws IOException {
        // execute() blocks the calling thread until the generator answers or the call fails with
        // IOException.
        final Response<Lorem> response = generator.generate(type, length, null).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Lorem generator answered " + response.code());
        }
        // The body is read only after a successful status has been checked.
        return response.body().getText();
    }
}
