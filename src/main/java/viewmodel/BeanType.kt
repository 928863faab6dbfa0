package viewmodel

/**
 * What a checklist level lists: titles that drill down further, or the info details of one entry.
 */
enum class BeanType {
    TitleInfo,
    InfoDetails
}
