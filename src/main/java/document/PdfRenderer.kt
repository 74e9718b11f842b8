package document

/** The opened PDF the viewer pages through, imported under this name by the PDF viewer. */
typealias PdfRenderer = pdf.document.PdfDocument
