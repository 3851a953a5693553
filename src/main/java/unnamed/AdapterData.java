package unnamed;

/**
 * 列表适配器的共用数据, 由列表页交给ListAdapterBase
 */
public final class AdapterData
{
}
