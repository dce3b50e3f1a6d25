// Stand-in for Fabric API's net.fabricmc.fabric.api.transfer.v1.transaction.Transaction.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import net.fabricmc.fabric.impl.transfer.transaction.TransactionManagerImpl;

public interface Transaction extends AutoCloseable, TransactionContext {
    static Transaction openOuter() {
        return TransactionManagerImpl.get().openOuter();
    }

    static Transaction openNested(TransactionContext maybeParent) {
        return maybeParent == null ? openOuter() : maybeParent.openNested();
    }

    static boolean isOpen() {
        return TransactionManagerImpl.get().isOpen();
    }

    static TransactionContext getCurrentUnsafe() {
        return TransactionManagerImpl.get().getCurrentUnsafe();
    }

    void abort();

    void commit();

    /** Aborts the transaction if it is still open. */
    @Override
    void close();
}
