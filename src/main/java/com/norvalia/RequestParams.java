package com.norvalia;

/**
 * MRREQ of UB_GetMasterList: the choices of one field of a utility-bill form.
 */
class RequestParams {

    static String forField(String fieldId) {
        return RequestBuilder.request("UBGML", "FLDID", fieldId);
    }
}
