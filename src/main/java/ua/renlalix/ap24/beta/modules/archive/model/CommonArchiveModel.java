/*
 * ArchiveModelBased with nothing added; all parsing happens in the base constructor.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

public class CommonArchiveModel extends ArchiveModelBased
{
	public CommonArchiveModel(String json)
	{
		super(json);
	}
}
