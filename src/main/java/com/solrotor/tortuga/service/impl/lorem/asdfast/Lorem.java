package com.solrotor.tortuga.service.impl.lorem.asdfast;

import lombok.Data;

/**
 * Answer of the lorem generator: the text and the request parameters it echoes.
 */
@Data
public class Lorem {

    private String text;

    private RequestParams params;

}
