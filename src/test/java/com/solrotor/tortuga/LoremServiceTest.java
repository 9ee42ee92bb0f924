/*
 * Checks AsdfastLoremService against the test generator: word requests carry the amount as their
 * length, paragraphs are wrapped in <p> only on request, and a 500 answer surfaces as IOException.
 */
package com.solrotor.tortuga;

import static org.junit.jupiter.api.Assertions.*;

import com.solrotor.tortuga.service.iface.lorem.LoremService;

import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class LoremServiceTest extends AppTest {
  @Autowired private LoremService loremService;

  @Test
  void wordsAreAskedByAmount() throws Exception {
    assertTrue(loremService.generateWords(3).startsWith("/api/?type=word&length=3 "));
  }

  @Test
  void paragraphIsWrappedOnlyWithHtmlTags() throws Exception {
    // The \d+ matches the rising counter that the test server appends.
    assertTrue(loremService.generateParagraph(true).matches("<p>/api/\\?type=paragraph \\d+</p>"));
    assertTrue(loremService.generateParagraph(false).matches("/api/\\?type=paragraph \\d+"));
  }

  @Test
  void errorStatusIsAnIoException() {
    loremDown = true;
    assertThrows(IOException.class, () -> loremService.generateWords(1));
    // Reset so that later tests sharing the static flag see a working generator.
    loremDown = false;
  }
}
