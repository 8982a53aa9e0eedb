package com.norvalia;

/**
 * Logs a failed request under the given tag and reports it. Nothing is shown to the user.
 */
class TaggedErrorListener implements b.a.a.s.a_2 {

    final BasePage page;
    final String tag;

    TaggedErrorListener(BasePage page, String tag) {
        this.page = page;
        this.tag = tag;
    }

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a(tag,"Error: " + error.getMessage());
        b.d.a.a_2.a(error);
    }
}
