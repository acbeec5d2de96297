/*
 * Runs MenuShowThreadTask's unread-count fetch under another name and adds no behavior.
 */
package com.melredor.menusdk;

// 按钮重新显示时同样刷新未读消息数
final class MenuHideThreadTask extends MenuShowThreadTask {

    MenuHideThreadTask(MLMUSDK sdk) {
        super(sdk);
    }
}
