package com.norvalia.soap;

/**
 * Posts the body held in the owner's result field.
 */
class TaskCmnRequest extends b.a.a.a.m{
    final TaskRequest owner;


    TaskCmnRequest(TaskRequest owner, int method, String url, b.a.a.s.b_2 listener,b.a.a.s.a_2 errorListener){
        super(method,url,listener,errorListener);
         this.owner =owner;
    }

        @Override
        public byte[] c() {
            return owner.result.getBytes();
        }

        @Override
        public String d()
        {
            return "application/soap+xml";

        }
    }
