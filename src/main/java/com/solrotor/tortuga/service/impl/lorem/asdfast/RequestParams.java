/*
 * Holds lorem request values as strings, with accessors generated by Lombok @Data.
 */
package com.solrotor.tortuga.service.impl.lorem.asdfast;

import lombok.Data;

@Data
public class RequestParams {

    private String type;

    private String length;

    private String startLorem;

}
