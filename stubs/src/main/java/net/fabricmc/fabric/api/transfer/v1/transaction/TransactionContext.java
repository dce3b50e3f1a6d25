// Stand-in for Fabric API's net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    Transaction openNested();

    int nestingDepth();

    Transaction getOpenTransaction(int nestingDepth);

    /** Called when this transaction closes, in reverse registration order. */
    void addCloseCallback(CloseCallback closeCallback);

    /** Called once the outermost transaction has closed. */
    void addOuterCloseCallback(OuterCloseCallback outerCloseCallback);

    enum Result {
        ABORTED,
        COMMITTED;

        public boolean wasAborted() { return this == ABORTED; }
    }

    @FunctionalInterface
    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    @FunctionalInterface
    interface OuterCloseCallback {
        void afterOuterClose(Result result);
    }
}
