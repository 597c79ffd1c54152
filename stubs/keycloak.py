# Stands in for a Keycloak server: a GET gets back its path and bearer token.
from http.server import BaseHTTPRequestHandler, HTTPServer


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        auth = self.headers.get("Authorization", "")
        self.send_response(200 if auth.startswith("Bearer ") else 401)
        self.end_headers()
        self.wfile.write(f"path={self.path} token={auth[7:]}".encode())


HTTPServer(("localhost", 8080), Handler).serve_forever()
