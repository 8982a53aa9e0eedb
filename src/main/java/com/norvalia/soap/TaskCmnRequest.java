package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

/**
 * Posts the body held in the owner's result field.
 */
class TaskCmnRequest extends StringRequest{
    final TaskRequest owner;


    TaskCmnRequest(TaskRequest owner, int method, String url, Response.Listener listener,Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
         this.owner =owner;
    }

        @Override
        public byte[] getBody() {
            return owner.result.getBytes();
        }

        @Override
        public String getBodyContentType()
        {
            return "application/soap+xml";

        }
    }
