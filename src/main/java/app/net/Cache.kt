package app.net

/** ApiClient.createCache() 的返回类型，调用处不读取其任何成员。 */
class Cache
