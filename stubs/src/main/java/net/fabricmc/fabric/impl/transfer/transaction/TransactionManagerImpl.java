// Stand-in for Fabric API's net.fabricmc.fabric.impl.transfer.transaction.TransactionManagerImpl: one stack of open transactions per thread.
package net.fabricmc.fabric.impl.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public final class TransactionManagerImpl {
    private static final ThreadLocal<TransactionManagerImpl> MANAGERS = ThreadLocal.withInitial(TransactionManagerImpl::new);

    private final List<TransactionImpl> stack = new ArrayList<>();
    private int currentDepth = -1;
    private boolean closingOuter;

    public static TransactionManagerImpl get() {
        return MANAGERS.get();
    }

    public boolean isOpen() {
        return currentDepth >= 0;
    }

    public TransactionContext getCurrentUnsafe() {
        if (closingOuter) throw new IllegalStateException("May not call getCurrentUnsafe() during the outer close callbacks.");
        return currentDepth >= 0 ? stack.get(currentDepth) : null;
    }

    public Transaction openOuter() {
        if (currentDepth >= 0) throw new IllegalStateException("An outer transaction is already active on this thread.");
        if (closingOuter) throw new IllegalStateException("May not open a transaction during the outer close callbacks.");
        return open();
    }

    private TransactionImpl open() {
        currentDepth++;
        if (stack.size() == currentDepth) stack.add(new TransactionImpl(currentDepth));
        TransactionImpl tx = stack.get(currentDepth);
        tx.open = true;
        return tx;
    }

    private final class TransactionImpl implements Transaction {
        private final int depth;
        private final List<CloseCallback> closeCallbacks = new ArrayList<>();
        private final List<OuterCloseCallback> outerCloseCallbacks = new ArrayList<>();
        private boolean open;

        TransactionImpl(int depth) {
            this.depth = depth;
        }

        private void validateOpen() {
            if (!open) throw new IllegalStateException("Transaction operation cannot be applied to a closed transaction.");
        }

        /**
         * Unlike Fabric API, whose transactions throw when used from a thread other than the one
         * that opened them, this stub checks only that the transaction is open and innermost, with
         * no thread check.
         */
        private void validateCurrent() {
            validateOpen();
            if (currentDepth != depth) throw new IllegalStateException("Transaction operation cannot be applied to a transaction that is not the innermost.");
        }

        @Override
        public Transaction openNested() {
            validateCurrent();
            return open();
        }

        @Override
        public int nestingDepth() {
            return depth;
        }

        @Override
        public Transaction getOpenTransaction(int nestingDepth) {
            if (nestingDepth < 0 || nestingDepth > currentDepth) throw new IndexOutOfBoundsException("No open transaction at depth " + nestingDepth);
            return stack.get(nestingDepth);
        }

        @Override
        public void addCloseCallback(CloseCallback closeCallback) {
            validateOpen();
            closeCallbacks.add(closeCallback);
        }

        @Override
        public void addOuterCloseCallback(OuterCloseCallback outerCloseCallback) {
            validateOpen();
            stack.get(0).outerCloseCallbacks.add(outerCloseCallback);
        }

        private void close(Result result) {
            validateCurrent();
            for (int i = closeCallbacks.size() - 1; i >= 0; i--) closeCallbacks.get(i).onClose(this, result);
            closeCallbacks.clear();
            open = false;
            currentDepth--;
            if (depth == 0) {
                closingOuter = true;
                try {
                    for (int i = 0; i < outerCloseCallbacks.size(); i++) outerCloseCallbacks.get(i).afterOuterClose(result);
                } finally {
                    outerCloseCallbacks.clear();
                    closingOuter = false;
                }
            }
        }

        @Override
        public void abort() {
            close(Result.ABORTED);
        }

        @Override
        public void commit() {
            close(Result.COMMITTED);
        }

        @Override
        public void close() {
            if (open) abort();
        }

        @Override
        public String toString() {
            return "Transaction[depth=" + depth + ", open=" + open + "]";
        }
    }
}
