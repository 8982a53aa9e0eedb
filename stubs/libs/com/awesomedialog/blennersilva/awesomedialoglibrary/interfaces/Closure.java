// Stand-in for AwesomeDialog's Closure (the library is not on the registries here): a button action.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
