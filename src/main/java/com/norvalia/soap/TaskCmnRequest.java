/*
 * Volley POST request used by TaskRequest, sent as application/soap+xml.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

/**
 * Posts the body that the owner's result field held when this request was made.
 */
class TaskCmnRequest extends StringRequest{
    final TaskRequest owner;
    final String body;


    TaskCmnRequest(TaskRequest owner, int method, String url, Response.Listener listener,Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
         this.owner =owner;
         // The owner's result must be set before this constructor runs; a null value here makes
         // getBody throw NullPointerException when Volley sends the request.
         this.body =owner.result;
    }

        @Override
        public byte[] getBody() {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            return body.getBytes();
        }

        @Override
        public String getBodyContentType()
        {
            return "application/soap+xml";

        }
    }
