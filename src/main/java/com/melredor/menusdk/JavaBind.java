package com.melredor.menusdk;

// 网页的JavaScript接口；打包的页面不调用任何方法
final class JavaBind {
}
