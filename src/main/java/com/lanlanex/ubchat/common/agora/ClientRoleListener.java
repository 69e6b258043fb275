package com.lanlanex.ubchat.common.agora;

/**
 * Single-use callback for one setClientRole request; it gets either an error or the role change,
 * then is dropped.
 */
public interface ClientRoleListener {
    /**
     * 操作错误回调
     * @param error 错误码
     */
    void onClientRoleError(int error);

    /**
     * 操作结果回调
     * @param oldRole 变更前角色
     * @param newRole 变更后角色
     */
    void onClientRoleChanged(int oldRole, int newRole);
}
