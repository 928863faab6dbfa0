package app.net

/** ApiClient.createRepository() 的返回类型，调用处不读取其任何成员。 */
class Repository
