// Stand-in for Fabric API's net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant.
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.ArrayList;
import java.util.Objects;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public abstract class SnapshotParticipant<T> implements TransactionContext.CloseCallback, TransactionContext.OuterCloseCallback {
    private final ArrayList<T> snapshots = new ArrayList<>();

    protected abstract T createSnapshot();

    protected abstract void readSnapshot(T snapshot);

    protected void releaseSnapshot(T snapshot) {}

    /** Called once after the outermost transaction that changed this participant committed. */
    protected void onFinalCommit() {}

    /** Call before the first change inside a transaction. */
    public void updateSnapshots(TransactionContext transaction) {
        while (snapshots.size() <= transaction.nestingDepth()) snapshots.add(null);
        if (snapshots.get(transaction.nestingDepth()) == null) {
            T snapshot = Objects.requireNonNull(createSnapshot(), "Snapshot may not be null!");
            snapshots.set(transaction.nestingDepth(), snapshot);
            transaction.addCloseCallback(this);
        }
    }

    @Override
    public void onClose(TransactionContext transaction, TransactionContext.Result result) {
        T snapshot = snapshots.set(transaction.nestingDepth(), null);
        if (result.wasAborted()) {
            readSnapshot(snapshot);
            releaseSnapshot(snapshot);
        } else if (transaction.nestingDepth() > 0) {
            if (snapshots.get(transaction.nestingDepth() - 1) == null) {
                snapshots.set(transaction.nestingDepth() - 1, snapshot);
                transaction.getOpenTransaction(transaction.nestingDepth() - 1).addCloseCallback(this);
            } else {
                releaseSnapshot(snapshot);
            }
        } else {
            releaseSnapshot(snapshot);
            transaction.addOuterCloseCallback(this);
        }
    }

    @Override
    public void afterOuterClose(TransactionContext.Result result) {
        onFinalCommit();
    }
}
